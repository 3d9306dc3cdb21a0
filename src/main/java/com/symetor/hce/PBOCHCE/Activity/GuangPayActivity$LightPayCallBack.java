package com.symetor.hce.PBOCHCE.Activity;

import com.symetor.hce.CallbackAggregation$LightPayUICallBack;
import com.edog.ELibrary;

public class GuangPayActivity$LightPayCallBack implements CallbackAggregation$LightPayUICallBack
{
    static { ELibrary.getLibrary().i1("MTAxNQ=="); }
    /**
     * Set once in the constructor. Holding this callback keeps the activity reachable.
     */
    final GuangPayActivity activity;
    
    public GuangPayActivity$LightPayCallBack(GuangPayActivity activity)
    { this.activity = activity; }
    
    @Override
    public void onSuccess(String message)
    { }
    
    @Override
    public void onFailure(String message)
    { }
}
