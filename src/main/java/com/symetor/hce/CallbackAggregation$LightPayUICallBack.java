package com.symetor.hce;

//语音支付赋予卡界面输入组件
public interface CallbackAggregation$LightPayUICallBack{
        /**
         * Both outcomes carry only a text description, with no numeric result code.
         */
        public void onSuccess(String resDes) ;
        public void onFailure(String resDes) ;
        }
