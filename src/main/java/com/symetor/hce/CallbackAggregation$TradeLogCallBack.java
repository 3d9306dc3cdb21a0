package com.symetor.hce;

public interface CallbackAggregation$TradeLogCallBack{
        /**
         * Neither outcome carries data, so the caller learns only whether the call succeeded.
         */
        public void onSuccess( ) ;
        public void onFailure( ) ;
        }
