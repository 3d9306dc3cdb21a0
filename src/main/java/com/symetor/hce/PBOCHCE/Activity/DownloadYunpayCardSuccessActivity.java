/*
 * Confirms that a card was downloaded, showing the number from the CARDNUM extra in groups of
 * four. Both buttons leave by finishing this screen; the activate-over button first opens the
 * gesture-password guide. The key handler returns false without calling super, so the way out is
 * through the buttons. CardSuccessHandler is created with this activity and reaches its context,
 * handler and goHomePackge through the package-level static accessors.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.symetor.mobilepay.R;
import com.edog.ELibrary;
import com.symetor.lock.GuideGesturePasswordActivity;
import com.symetor.hce.PBOCHCE.util.UtilTool;

public class DownloadYunpayCardSuccessActivity extends BaseActivity implements
         View.OnClickListener
{
    static { ELibrary.getLibrary().i1("MTAxNA=="); }
    /**
     * Intent extra key under which the caller passes the downloaded card number.
     */
    public static final String CARDNUM = "cardNum";
    public static final String BINDCARD = "bindCard";
    public static final String isFromDetail = "fromDetail";
    public static final int VERIFY_MSG = 1009;
    public static final int VERIFY_RESULT_MSG = 1010;
    private Context context;
    private TextView cardNo, userName;
    private Button btn_yunpay_download_backhome;
    private Button btn_yunpay_download_activate_over;
    private TextView nickName_act, nickName_click;
    private String tempNickName;
    private TextView setNickName;
    private LinearLayout nickNameLayout, nameLayout;
    private boolean isUpdateNickName = true;
    private TextView remaind_text;
    private MineCard mineCard;

    // 供同包的 Handler 访问私有成员
    static Context getContext(DownloadYunpayCardSuccessActivity activity)
    { return activity.context; }

    static Handler getHandler(DownloadYunpayCardSuccessActivity activity)
    { return activity.handler; }

    static void goHomePackge(DownloadYunpayCardSuccessActivity activity)
    { activity.goHomePackge(); }

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hce_download_success);
        context = this;
        initView();
    }

    private void setDefult()

    { }

    private void closeSD(){ }
    /**
     * The handler is created while the activity object is being constructed and is given this
     * activity; other code reaches it through getHandler.
     */
    private Handler handler = new CardSuccessHandler(this);

    public void initCCBView(){ }
    
    public void initView(){
        cardNo = (TextView) findViewById(R.id.download_success_card_no);
        btn_yunpay_download_backhome = (Button) findViewById(R.id.btn_yunpay_download_backhome);
        btn_yunpay_download_activate_over = (Button) findViewById(R.id.btn_yunpay_download_activate_over);
        btn_yunpay_download_backhome.setOnClickListener(this);
        btn_yunpay_download_activate_over.setOnClickListener(this);
        // The card number is formatted by UtilTool.FormatCardno before it is shown.
        cardNo.setText(appendSpace(getIntent().getStringExtra(CARDNUM)));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)

    {
        // Returning false for every key without calling super.onKeyDown skips the Activity's own
        // key handling, so the back key does not close this screen that way.
        return false;
    }

    private void goHomePackge()

    {
        // 首页在本界面之下，关闭即回到首页
        finish();
    }
    
    @Override
    public void onClick(View v){
        // The gesture guide is started before goHomePackge finishes this screen, so the guide
        // opens on top and this screen is already gone when the user leaves the guide.
        if (v == btn_yunpay_download_activate_over) {
            // 激活完成：引导设置手势密码，保护支付安全
            startActivity(new Intent(this, GuideGesturePasswordActivity.class));
        }
        // The activate-over button matches both ifs, so it opens the guide and also finishes this
        // screen.
        if (v == btn_yunpay_download_backhome || v == btn_yunpay_download_activate_over) {
            goHomePackge();
        }
    }
    
    public String appendSpace(String cardNum){
        // 卡号每4位加一个空格
        return UtilTool.FormatCardno(cardNum);
    }

    /**
     * 将该卡设置为默认卡
     *
     * @param mineCard
     */
    private void changeDefaultCard(MineCard mineCard)

    { }
}
