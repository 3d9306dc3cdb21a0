package com.symetor.hce.PBOCHCE.Activity;

import com.symetor.hce.CallbackAggregation$ApplyCardCallBack;
import com.symetor.hce.card.MobileCard;
import com.edog.ELibrary;

 // 贷记卡申请回调接口
public class ApplyNewCardHCEActivity$CreditApplyCardCallBack implements

             CallbackAggregation$ApplyCardCallBack
{
    static { ELibrary.getLibrary().i1("MTAwNw=="); }
    /**
     * Fixed at construction. Holding this callback keeps the activity reachable.
     */
    final ApplyNewCardHCEActivity activity;
    
    public ApplyNewCardHCEActivity$CreditApplyCardCallBack(ApplyNewCardHCEActivity activity)
    { this.activity = activity; }
    
    @Override
    public void onProgress(int result)
    { }
    
    @Override
    public void onSuccess(MobileCard mobileCard)
    { }
    
    /**
     * On failure an error code and message arrive instead of a MobileCard.
     */
    @Override
    public void onFailure(int errCode, String msg)
    { }
}
