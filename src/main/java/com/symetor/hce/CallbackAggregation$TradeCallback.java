package com.symetor.hce;

import com.symetor.hce.card.MobileCard;

//截获交易回调
public interface CallbackAggregation$TradeCallback{
        /**
         * ERRORCODE 1003 marks this callback type. Both outcomes pass the MobileCard involved in
         * the trade.
         */
        public int ERRORCODE = 1003 ;
        public void onTradeFailure(MobileCard mobileCard,int resultCode, String resultMsg) ;
        public void onTradeSuccess(MobileCard mobileCard,double amount, String storeName, String tradeDate) ;
        }
