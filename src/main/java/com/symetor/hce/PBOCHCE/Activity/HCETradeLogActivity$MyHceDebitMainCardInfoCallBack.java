package com.symetor.hce.PBOCHCE.Activity;

import com.symetor.hce.CallbackAggregation$DebitMainInfoCallBack;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.edog.ELibrary;

//银联借记卡主账号查询回调
public class HCETradeLogActivity$MyHceDebitMainCardInfoCallBack implements

             CallbackAggregation$DebitMainInfoCallBack
{
    static { ELibrary.getLibrary().i1("MTAxOA=="); }
    /**
     * Fixed at construction. Holding this callback keeps the activity reachable.
     */
    final HCETradeLogActivity activity;
    
    public HCETradeLogActivity$MyHceDebitMainCardInfoCallBack(HCETradeLogActivity activity)
    { this.activity = activity; }
    
    @Override
    public void onSuccess(MineCard mCard)
    { }
    
    /**
     * Failure carries only a message string, with no error code.
     */
    @Override
    public void onFailure(String err)
    { }
}
