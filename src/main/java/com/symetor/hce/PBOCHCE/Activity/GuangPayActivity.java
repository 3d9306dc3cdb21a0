/*
 * Runs the light-pay screen. It shows the chosen pay card and, on every resume, starts
 * YunpayHBFactory.lightPay with an empty argument, reporting the outcome through LightPayCallBack.
 * Tapping the card label opens SetDefaultCardActivity in LIGHT mode for a result. onActivityResult
 * stores the returned card number and nickname, and the onResume that follows puts them on the
 * label and starts light pay again. The callback hides the image on success and failure alike and
 * shows the returned message.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.R;
import com.symetor.hce.CallbackAggregation;

public class GuangPayActivity extends BaseActivity implements

        View.OnClickListener

{
    static { ELibrary.getLibrary().i1("MTAxNg=="); }
    private Context mContext;
    private TextView btnSelectPayCard;
    private String defaultPayNum;
    /**
     * cardNiceName stays null until a card is picked, so at first the label falls back to the
     * app's default pay number from onCreate.
     */
    private String cardNiceName;

    // 供同包的回调类访问私有字段
    static ImageView getIv(GuangPayActivity activity)
    { return activity.iv; }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)

    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, leaves the current card as it is.
        if (resultCode == RESULT_OK && data != null) {
            defaultPayNum = data.getStringExtra(SetDefaultCardActivity.EXTRA_CARD_NO);
            cardNiceName = data.getStringExtra(SetDefaultCardActivity.EXTRA_CARD_NICKNAME);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hce_guang_pay);
        mContext = this;
        defaultPayNum = YunpayHBApp.mInstance.getDefaultPayNum();
        initCCBView();
        initView();
    }
    
    @Override
    protected void onResume()

    {
        super.onResume();
        // The label shows the nickname first, then the card number, then a prompt to pick a card
        // when both are null.
        btnSelectPayCard.setText(cardNiceName != null ? cardNiceName : defaultPayNum != null ? defaultPayNum : "请选择支付卡");
        tv2.setText("请将手机闪光灯对准收款设备");
        // Because this runs in onResume, returning from the card picker or from the background
        // starts a new light-pay request every time.
        YunpayHBFactory.getInstance().lightPay("", new LightPayCallBack(this));
    }

    private void initCCBView()

    {
        ((TextView) findViewById(R.id.title)).setText("光支付");
    }

    private void initView()

    {
        btnSelectPayCard = (TextView) findViewById(R.id.btnSelectPayCard);
        tv2 = (TextView) findViewById(R.id.tv2);
        iv = (ImageView) findViewById(R.id.iv);
        btnSelectPayCard.setOnClickListener(this);
    }
    private ImageView iv;
    private TextView tv2;
    
    @Override
    public void onClick(View v){
        if (v == btnSelectPayCard) {
            // 选光支付卡
            Intent intent = new Intent(mContext, SetDefaultCardActivity.class);
            intent.putExtra(SetDefaultCardActivity.EXTRA_PAY_KIND, SetDefaultCardActivity.LIGHT);
            // The request code is 0; onActivityResult looks only at the result code and data, not
            // at the request code.
            startActivityForResult(intent, 0);
        }
    }
    

    public static class LightPayCallBack implements CallbackAggregation.LightPayUICallBack
    {
        static { ELibrary.getLibrary().i1("MTAxNQ=="); }
        final GuangPayActivity activity;
    
        public LightPayCallBack(GuangPayActivity activity)
        { this.activity = activity; }
    
        @Override
        public void onSuccess(String message)
        {
            GuangPayActivity.getIv(activity).setVisibility(View.INVISIBLE);
            // The nested class can read the private tv2 directly; getIv is another way to the same
            // kind of access.
            activity.tv2.setText(message);
        }
    
        @Override
        public void onFailure(String message)
        {
            GuangPayActivity.getIv(activity).setVisibility(View.INVISIBLE);
            activity.tv2.setText(message);
        }
    }
}
