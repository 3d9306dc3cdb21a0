package com.symetor.hce.PBOCHCE.manager;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.card.MobileCardDetail;

/**
 * 获取交易记录
 */
public class GetTradeLogImpl {
    /**
     * The detail is passed in and the result goes to the given callback.
     */
    public void getTradeLog(MobileCardDetail mobileCardDetail, CallbackAggregation.TradeLogCallBack callback){
    }
}
