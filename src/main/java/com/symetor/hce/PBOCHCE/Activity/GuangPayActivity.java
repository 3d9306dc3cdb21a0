package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;
import com.symetor.hce.CallbackAggregation;

public class GuangPayActivity extends BaseActivity implements

        View.OnClickListener

{
    static { ELibrary.getLibrary().i1("MTAxNg=="); }
    private Context mContext;
    private TextView btnSelectPayCard;
    private String defaultPayNum;
    private String cardNiceName;

    // 供同包的回调类访问私有字段
    static ImageView getIv(GuangPayActivity activity)
    { return activity.iv; }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)

    { }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onResume()

    {
        super.onResume();
    }

    private void initCCBView()

    { }

    private void initView()

    { }
    /**
     * Declared after the methods but set up with the instance like any other field.
     * LightPayCallBack reads it through getIv.
     */
    private ImageView iv;
    private TextView tv2;
    
    @Override
    public void onClick(View v){ }
    

    public static class LightPayCallBack implements CallbackAggregation.LightPayUICallBack
    {
        static { ELibrary.getLibrary().i1("MTAxNQ=="); }
        /**
         * Set once in the constructor. Holding this callback keeps the activity reachable.
         */
        final GuangPayActivity activity;
    
        public LightPayCallBack(GuangPayActivity activity)
        { this.activity = activity; }
    
        @Override
        public void onSuccess(String message)
        { }
    
        @Override
        public void onFailure(String message)
        { }
    }
}
