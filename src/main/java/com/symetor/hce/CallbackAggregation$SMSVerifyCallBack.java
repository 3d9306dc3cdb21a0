package com.symetor.hce;

//公共的短信验证回调
public interface CallbackAggregation$SMSVerifyCallBack{
        /**
         * Base contract for DeleteCardCallback and VerifyCardPayPasswordCallback, which inherit
         * ERRORCODE 1001 and both methods.
         */
        public int ERRORCODE = 1001 ;
        public void onSuccess() ;
        public void onFailure(int resCode, String resDes) ;
        }
