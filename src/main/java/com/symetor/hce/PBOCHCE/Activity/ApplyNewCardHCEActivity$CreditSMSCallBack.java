package com.symetor.hce.PBOCHCE.Activity;

import com.symetor.hce.CallbackAggregation$SMSVerifyCallBack;
import com.edog.ELibrary;

 // 短信验证回调接口
public class ApplyNewCardHCEActivity$CreditSMSCallBack implements

             CallbackAggregation$SMSVerifyCallBack
{
    static { ELibrary.getLibrary().i1("MTAwOA=="); }
    /**
     * Fixed at construction. Holding this callback keeps the activity reachable.
     */
    final ApplyNewCardHCEActivity activity;
    
    public ApplyNewCardHCEActivity$CreditSMSCallBack(ApplyNewCardHCEActivity activity)
    { this.activity = activity; }
    
    @Override
    public void onSuccess()
    { }
    
    /**
     * Failure carries a code and a message. Success carries no data.
     */
    @Override
    public void onFailure(int errCode, String errMsg)
    { }
}
