package com.symetor.hce.PBOCHCE.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.edog.ELibrary;
import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.card.MobileCard;

/**
 * Silences the Android lint warning for inflating layouts without a parent view, which applies to
 * views built from this inflater.
 */
@SuppressLint("InflateParams")
public class ApplyNewCardHCEActivity extends BaseActivity implements View.OnClickListener

{
    static { ELibrary.getLibrary().i1("MTAxMQ=="); }
    LayoutInflater inflater;
    LinearLayout debitview, creditview, content;

    /**
     * These start as empty strings, not null, and in this class change only through the static
     * setters below.
     */
    private String lastPhoneNum = "";
    private String lastCardNo = "";
    private String lastvaliDate = "";
    private String lastcvvCode = "";

    private TextView step5, step4, step3, step2, step1;
    private LinearLayout navigation;
    private ImageView navigationbar;

    private CheckBox debitIsAgree;
    private TextView debit;
    /**
     * Debit form fields: card number, phone, SMS code, name and ID number. There is no expiry or
     * CVN input here.
     */
    private EditText debit_cardno, debit_phoneno, debit_verify_code, debit_name, debit_idno;
    private Button debit_confirm, debit_verify_btn;
    /**
     * Both forms share these two fields. The callbacks read them through getCardNo and getPhoneNo.
     */
    private String cardNo, phoneNo;
    /**
     * There is one countdown per form, so the debit and credit verify buttons are timed
     * separately.
     */
    private DebitTimeCount debitTimeCount;
    private CreditTimeCount creditTimeCount;
    private TextView tvProgress;
    private ProgressBar mProgressBar;
    private Dialog mDialog;
    private com.symetor.mobilepay.ui.common.DownloadDialog downloadDialog;
    private Context context;

    private String applyCardType;
    /**
     * Public key name, so other classes use the same "apply_card_type" string instead of a copied
     * literal.
     */
    public static final String APPLY_CARD_TYPE = "apply_card_type";

    private CheckBox creditIsAgree;
    private TextView credit;
    /**
     * The credit form adds expiry (nianyue) and CVN to card number, phone and SMS code.
     */
    private EditText credit_cardno, credit_nianyue, credit_cvn, credit_phoneno, credit_verify_code;
    private ImageView credit_apply_help;
    private Button credit_confirm, credit_verify_btn;
    /**
     * Credit-only values, read by the callbacks through getValideDate and getCvvCode.
     */
    private String valideDate;
    private String cvvCode;

    private MineCard mineCard;

    // 供同包的计时器与回调类访问私有字段
    static com.symetor.mobilepay.ui.common.DownloadDialog getDownloadDialog(ApplyNewCardHCEActivity activity)
    { return activity.downloadDialog; }

    static TextView getTvProgress(ApplyNewCardHCEActivity activity)
    { return activity.tvProgress; }

    static ProgressBar getProgressBar(ApplyNewCardHCEActivity activity)
    { return activity.mProgressBar; }

    static EditText getDebitPhoneNo(ApplyNewCardHCEActivity activity)
    { return activity.debit_phoneno; }

    static Button getDebitConfirm(ApplyNewCardHCEActivity activity)
    { return activity.debit_confirm; }

    static EditText getDebitVerifyCode(ApplyNewCardHCEActivity activity)
    { return activity.debit_verify_code; }

    static Button getDebitVerifyBtn(ApplyNewCardHCEActivity activity)
    { return activity.debit_verify_btn; }

    static EditText getCreditPhoneNo(ApplyNewCardHCEActivity activity)
    { return activity.credit_phoneno; }

    static Button getCreditConfirm(ApplyNewCardHCEActivity activity)
    { return activity.credit_confirm; }

    static EditText getCreditVerifyCode(ApplyNewCardHCEActivity activity)
    { return activity.credit_verify_code; }

    static Button getCreditVerifyBtn(ApplyNewCardHCEActivity activity)
    { return activity.credit_verify_btn; }

    static CheckBox getDebitIsAgree(ApplyNewCardHCEActivity activity)
    { return activity.debitIsAgree; }

    static CheckBox getCreditIsAgree(ApplyNewCardHCEActivity activity)
    { return activity.creditIsAgree; }

    static Context getContext(ApplyNewCardHCEActivity activity)
    { return activity.context; }

    static String getCardNo(ApplyNewCardHCEActivity activity)
    { return activity.cardNo; }

    static String getPhoneNo(ApplyNewCardHCEActivity activity)
    { return activity.phoneNo; }

    static String getValideDate(ApplyNewCardHCEActivity activity)
    { return activity.valideDate; }

    static String getCvvCode(ApplyNewCardHCEActivity activity)
    { return activity.cvvCode; }

    static DebitTimeCount getDebitTimeCount(ApplyNewCardHCEActivity activity)
    { return activity.debitTimeCount; }

    static CreditTimeCount getCreditTimeCount(ApplyNewCardHCEActivity activity)
    { return activity.creditTimeCount; }

    static MineCard getMineCard(ApplyNewCardHCEActivity activity)
    { return activity.mineCard; }

    /**
     * Each setter writes into the instance passed in. A null activity throws NullPointerException.
     */
    static void setLastPhoneNum(ApplyNewCardHCEActivity activity, String lastPhoneNum)
    { activity.lastPhoneNum = lastPhoneNum; }

    static void setLastCardNo(ApplyNewCardHCEActivity activity, String lastCardNo)
    { activity.lastCardNo = lastCardNo; }

    static void setLastValiDate(ApplyNewCardHCEActivity activity, String lastvaliDate)
    { activity.lastvaliDate = lastvaliDate; }

    static void setLastCvvCode(ApplyNewCardHCEActivity activity, String lastcvvCode)
    { activity.lastcvvCode = lastcvvCode; }

    /**
     * Returns the dialog field as it stands, so it may be null before it is assigned.
     */
    static Dialog getDialog(ApplyNewCardHCEActivity activity)
    { return activity.mDialog; }

    @Override
    protected void onCreate(Bundle savedInstanceState)

    { }

    private void initView()

    { }

    private void bindView()

    { }

    private void initData()

    { }

    @Override
    protected void onDestroy()

    { }

    public void initCCBView(){ }
    
     //下载卡片第二步
     private void initDownloadCardView(){ }
    
    private void initDebitview()

    { }
    
     // 验证借记卡信息
    private boolean verifyDebitData(){ return false; }
    
    private void initCreditview()

    { }
    
     // 验证贷记卡信息
    private boolean verifyCredirData(){ return false; }
    
    @Override
    public void onClick(View v){ }
    
     //关闭计时器
    private void shutdownDebitTimeCount(){ }
    
     //关闭计时器
    private void shutdownCreditTimeCount(){ }
    
    private void setRequest(EditText request)

    { }


    private boolean isNFCOpen(){ return false; }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)

    { }
    
    public void showDialog(){ }
    

     // 短信验证回调接口
    public static class CreditSMSCallBack implements

                 CallbackAggregation.SMSVerifyCallBack
    {
        static { ELibrary.getLibrary().i1("MTAwOA=="); }
        /**
         * Fixed at construction. Holding this callback keeps the activity reachable.
         */
        final ApplyNewCardHCEActivity activity;
    
        public CreditSMSCallBack(ApplyNewCardHCEActivity activity)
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

     // 短信验证回调接口
    public static class DebitSMSCallBack implements

                 CallbackAggregation.SMSVerifyCallBack
    {
        static { ELibrary.getLibrary().i1("MTAxMA=="); }
        /**
         * Fixed at construction. Holding this callback keeps the activity reachable.
         */
        final ApplyNewCardHCEActivity activity;
    
        public DebitSMSCallBack(ApplyNewCardHCEActivity activity)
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

     // 贷记卡申请回调接口
    public static class CreditApplyCardCallBack implements

                 CallbackAggregation.ApplyCardCallBack
    {
        static { ELibrary.getLibrary().i1("MTAwNw=="); }
        /**
         * Fixed at construction. Holding this callback keeps the activity reachable.
         */
        final ApplyNewCardHCEActivity activity;
    
        public CreditApplyCardCallBack(ApplyNewCardHCEActivity activity)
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

     // 借记卡申请回调接口
    public static class DebitApplyCardCallBack implements CallbackAggregation.ApplyCardCallBack
    {
        static { ELibrary.getLibrary().i1("MTAwOQ=="); }
        /**
         * Fixed at construction. Holding this callback keeps the activity reachable.
         */
        final ApplyNewCardHCEActivity activity;
    
        public DebitApplyCardCallBack(ApplyNewCardHCEActivity activity)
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
}
