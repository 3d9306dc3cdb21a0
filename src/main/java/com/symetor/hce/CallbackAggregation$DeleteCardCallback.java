package com.symetor.hce;

// 删除本地卡记录的回调
public interface CallbackAggregation$DeleteCardCallback extends CallbackAggregation$SMSVerifyCallBack {

        }
