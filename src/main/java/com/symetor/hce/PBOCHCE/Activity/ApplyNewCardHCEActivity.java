/*
 * Guides the user through applying for a mobile card, using a debit form and a credit form that
 * take turns in one content area. A verify-code tap starts a 60-second countdown and asks
 * YunpayHBFactory to send an SMS code. The SMS callback records the card and phone it was sent
 * for, or stops the countdown on failure. A confirm tap validates the current form and requires
 * NFC to be on. It then marks step two, shows a non-cancelable download dialog and calls apply.
 * The apply callback drives the dialog's progress and, on success, opens the success screen with
 * the card's dpan. The nested static callbacks reach the activity's private fields through the
 * package-level static accessors.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.hce.PBOCHCE.BaseActivity.BaseActivity;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCECardModel;
import com.symetor.hce.YunpayHBFactory;
import com.symetor.mobilepay.R;
import com.symetor.hce.PBOCHCE.bean.MineCard;
import com.edog.ELibrary;
import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.card.MobileCard;

/**
 * InflateParams is suppressed because both forms are inflated with a null root and attached to
 * content only later.
 */
@SuppressLint("InflateParams")
public class ApplyNewCardHCEActivity extends BaseActivity implements View.OnClickListener

{
    static { ELibrary.getLibrary().i1("MTAxMQ=="); }
    LayoutInflater inflater;
    /**
     * debitview and creditview are built once in initView and then swapped in and out of content,
     * so text typed in one form is still there after switching to the other tab and back.
     */
    LinearLayout debitview, creditview, content;

    /**
     * These last* values record the card, phone, expiry and CVN that the most recent accepted SMS
     * request was for. Only the SMS callbacks set them, through the static setters.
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
    private EditText debit_cardno, debit_phoneno, debit_verify_code, debit_name, debit_idno;
    private Button debit_confirm, debit_verify_btn;
    /**
     * Both forms share these two fields: a verify-code tap or a validation run overwrites them.
     * The SMS callbacks read them when the reply arrives, so an edit made between the request and
     * the reply is what gets recorded.
     */
    private String cardNo, phoneNo;
    /**
     * onClick creates a new timer on every verify-code tap, and only the newest one stays
     * reachable for shutdown and for the failure callback.
     */
    private DebitTimeCount debitTimeCount;
    private CreditTimeCount creditTimeCount;
    private TextView tvProgress;
    private ProgressBar mProgressBar;
    private Dialog mDialog;
    /**
     * showDialog creates a fresh dialog on every confirm; the field is null until the first
     * confirm, which is why onDestroy checks it.
     */
    private com.symetor.mobilepay.ui.common.DownloadDialog downloadDialog;
    private Context context;

    private String applyCardType;
    /**
     * Intent extra key a caller uses to pick the card type; initData falls back to
     * HCECardModel.APPLY_CARD_HCE when the extra is absent.
     */
    public static final String APPLY_CARD_TYPE = "apply_card_type";

    private CheckBox creditIsAgree;
    private TextView credit;
    private EditText credit_cardno, credit_nianyue, credit_cvn, credit_phoneno, credit_verify_code;
    private ImageView credit_apply_help;
    private Button credit_confirm, credit_verify_btn;
    /**
     * Filled only from the credit form, as four and three digits once validated. CreditSMSCallBack
     * copies both into the last* fields on success.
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
     * The SMS callbacks call these setters after the server accepts a code request.
     */
    static void setLastPhoneNum(ApplyNewCardHCEActivity activity, String lastPhoneNum)
    { activity.lastPhoneNum = lastPhoneNum; }

    static void setLastCardNo(ApplyNewCardHCEActivity activity, String lastCardNo)
    { activity.lastCardNo = lastCardNo; }

    static void setLastValiDate(ApplyNewCardHCEActivity activity, String lastvaliDate)
    { activity.lastvaliDate = lastvaliDate; }

    static void setLastCvvCode(ApplyNewCardHCEActivity activity, String lastcvvCode)
    { activity.lastcvvCode = lastcvvCode; }

    static Dialog getDialog(ApplyNewCardHCEActivity activity)
    { return activity.mDialog; }

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        // The root check runs before setContentView, so a rooted device never sees the form.
        // finish plus return keeps the rest of onCreate from running on a screen that is closing.
        if (YunpayHBApp.mInstance.isPhoneRoot()) {
            // 已root的手机不可申请云闪付卡
            startActivity(new Intent(this, DeviceRootWarningActivity.class));
            finish();
            return;
        }
        // The order matters. initView finds the views, bindView needs them to attach listeners,
        // and initData needs content and debitview to show the debit form. initCCBView sets the
        // inherited title only after initTitleAndBottom has prepared it.
        setContentView(R.layout.hce_apply_new_card);
        context = this;
        initView();
        bindView();
        initData();
        initCCBView();
    }

    private void initView()

    {
        inflater = LayoutInflater.from(this);
        step1 = (TextView) findViewById(R.id.step1);
        step2 = (TextView) findViewById(R.id.step2);
        step3 = (TextView) findViewById(R.id.step3);
        step4 = (TextView) findViewById(R.id.step4);
        step5 = (TextView) findViewById(R.id.step5);
        navigation = (LinearLayout) findViewById(R.id.navigation);
        navigationbar = (ImageView) findViewById(R.id.navigationbar);
        content = (LinearLayout) findViewById(R.id.content);
        debit = (TextView) findViewById(R.id.debit);
        credit = (TextView) findViewById(R.id.credit);

        // The form is inflated without a parent, so it can be added to and removed from content
        // later. Its fields are looked up on the form view, not the activity, because the form is
        // not attached yet.
        debitview = (LinearLayout) inflater.inflate(R.layout.hce_apply_debit, null);
        debitIsAgree = (CheckBox) debitview.findViewById(R.id.debitIsAgree);
        debit_cardno = (EditText) debitview.findViewById(R.id.debit_cardno);
        debit_phoneno = (EditText) debitview.findViewById(R.id.debit_phoneno);
        debit_verify_code = (EditText) debitview.findViewById(R.id.debit_verify_code);
        debit_name = (EditText) debitview.findViewById(R.id.debit_name);
        debit_idno = (EditText) debitview.findViewById(R.id.debit_idno);
        debit_confirm = (Button) debitview.findViewById(R.id.debit_confirm);
        debit_verify_btn = (Button) debitview.findViewById(R.id.debit_verify_btn);

        creditview = (LinearLayout) inflater.inflate(R.layout.hce_apply_credit, null);
        creditIsAgree = (CheckBox) creditview.findViewById(R.id.creditIsAgree);
        credit_cardno = (EditText) creditview.findViewById(R.id.credit_cardno);
        credit_nianyue = (EditText) creditview.findViewById(R.id.credit_nianyue);
        credit_cvn = (EditText) creditview.findViewById(R.id.credit_cvn);
        credit_phoneno = (EditText) creditview.findViewById(R.id.credit_phoneno);
        credit_verify_code = (EditText) creditview.findViewById(R.id.credit_verify_code);
        credit_apply_help = (ImageView) creditview.findViewById(R.id.credit_apply_help);
        credit_confirm = (Button) creditview.findViewById(R.id.credit_confirm);
        credit_verify_btn = (Button) creditview.findViewById(R.id.credit_verify_btn);
    }

    private void bindView()

    {
        debit.setOnClickListener(this);
        credit.setOnClickListener(this);
        debit_confirm.setOnClickListener(this);
        debit_verify_btn.setOnClickListener(this);
        credit_confirm.setOnClickListener(this);
        credit_verify_btn.setOnClickListener(this);
        credit_apply_help.setOnClickListener(this);
    }

    // 申请卡种（默认云闪付卡），先显示借记卡表单
    private void initData()

    {
        applyCardType = getIntent().getStringExtra(APPLY_CARD_TYPE);
        if (applyCardType == null) {
            applyCardType = HCECardModel.APPLY_CARD_HCE;
        }
        initDebitview();
    }

    @Override
    protected void onDestroy()

    {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity. Both timers are then cancelled and given a final onFinish so no further tick
        // or finish runs against a destroyed screen.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        super.onDestroy();
        shutdownDebitTimeCount();
        shutdownCreditTimeCount();
    }

    public void initCCBView(){
        initTitleAndBottom();
        title.setText("申请云闪付");
    }
    
     //下载卡片第二步
     private void initDownloadCardView(){
         // Moves the step indicator from one to two just before the download dialog covers the
         // screen.
         step1.setSelected(false);
         step2.setSelected(true);
         showDialog();
     }
    
    private void initDebitview()

    {
        // removeAllViews must come first. Re-adding debitview while it is already attached, for
        // example after a second tap on the debit tab, would throw IllegalStateException because a
        // view can have only one parent.
        content.removeAllViews();
        content.addView(debitview);
        step1.setSelected(true);
    }
    
     // 验证借记卡信息
    private boolean verifyDebitData(){
        // The fields are overwritten even when validation fails below. Checks stop at the first
        // error, which gets a toast and focus. A card number passes only with 16 to 19 digits and
        // no inner spaces. An ID passes with 17 digits plus a digit or X/x, or with exactly 15
        // digits. A phone needs exactly 11 digits. A name only has to be non-empty.
        cardNo = debit_cardno.getText().toString().trim();
        phoneNo = debit_phoneno.getText().toString().trim();
        if (!cardNo.matches("\\d{16,19}")) {
            return fail("请输入正确的卡号", debit_cardno);
        }
        if (debit_name.getText().toString().trim().length() == 0) {
            return fail("请输入姓名", debit_name);
        }
        if (!debit_idno.getText().toString().trim().matches("\\d{17}[\\dXx]|\\d{15}")) {
            return fail("请输入正确的身份证号", debit_idno);
        }
        if (!phoneNo.matches("\\d{11}")) {
            return fail("请输入正确的手机号", debit_phoneno);
        }
        if (debit_verify_code.getText().toString().trim().length() == 0) {
            return fail("请输入短信验证码", debit_verify_code);
        }
        // The agreement box has no text field to focus, so it toasts directly instead of going
        // through fail. It is checked last, so its message appears only once every field is valid.
        if (!debitIsAgree.isChecked()) {
            Toast.makeText(context, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 提示并定位到有误的输入框
    private boolean fail(String msg, EditText request) {
        // fail always returns false, so callers can report, focus and return in one statement.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        setRequest(request);
        return false;
    }
    
    private void initCreditview()

    {
        content.removeAllViews();
        content.addView(creditview);
        step1.setSelected(true);
    }
    
     // 验证贷记卡信息
    private boolean verifyCredirData(){
        // The credit form also needs the expiry as exactly four digits, for example 2512, and the
        // CVN as exactly three digits. Only the digit counts are checked here.
        cardNo = credit_cardno.getText().toString().trim();
        phoneNo = credit_phoneno.getText().toString().trim();
        valideDate = credit_nianyue.getText().toString().trim();
        cvvCode = credit_cvn.getText().toString().trim();
        if (!cardNo.matches("\\d{16,19}")) {
            return fail("请输入正确的卡号", credit_cardno);
        }
        if (!valideDate.matches("\\d{4}")) {
            return fail("请输入正确的有效期", credit_nianyue);
        }
        if (!cvvCode.matches("\\d{3}")) {
            return fail("请输入正确的CVN", credit_cvn);
        }
        if (!phoneNo.matches("\\d{11}")) {
            return fail("请输入正确的手机号", credit_phoneno);
        }
        if (credit_verify_code.getText().toString().trim().length() == 0) {
            return fail("请输入短信验证码", credit_verify_code);
        }
        if (!creditIsAgree.isChecked()) {
            Toast.makeText(context, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    @Override
    public void onClick(View v){
        switch (v.getId()) {
        case R.id.debit:
            initDebitview();
            break;
        case R.id.credit:
            initCreditview();
            break;
        // A code is requested without validating the form. The countdown starts before the request
        // goes out, so DebitSMSCallBack.onFailure always finds a timer to stop.
        case R.id.debit_verify_btn:
            cardNo = debit_cardno.getText().toString().trim();
            phoneNo = debit_phoneno.getText().toString().trim();
            // 60000 ms in total with a tick every 1000 ms, so about 60 one-second ticks.
            debitTimeCount = new DebitTimeCount(this, 60000, 1000);
            debitTimeCount.start();
            YunpayHBFactory.getInstance().getDebitSMSVerifyCode(cardNo, phoneNo, applyCardType, new DebitSMSCallBack(this));
            break;
        // The credit request also sends the CVN and expiry read from the form at this moment.
        case R.id.credit_verify_btn:
            cardNo = credit_cardno.getText().toString().trim();
            phoneNo = credit_phoneno.getText().toString().trim();
            valideDate = credit_nianyue.getText().toString().trim();
            cvvCode = credit_cvn.getText().toString().trim();
            creditTimeCount = new CreditTimeCount(this, 60000, 1000);
            creditTimeCount.start();
            YunpayHBFactory.getInstance().getCreditSMSVerifyCode(cardNo, phoneNo, cvvCode, valideDate, applyCardType, new CreditSMSCallBack(this));
            break;
        // The && short-circuits, so NFC is checked only after the form passes and an invalid form
        // never sends the user to NFC settings. The apply call is given only the typed SMS code;
        // the other form values are not passed here.
        case R.id.debit_confirm:
            if (verifyDebitData() && isNFCOpen()) {
                initDownloadCardView();
                YunpayHBFactory.getInstance().applyDebitCard(debit_verify_code.getText().toString().trim(), new DebitApplyCardCallBack(this));
            }
            break;
        case R.id.credit_confirm:
            if (verifyCredirData() && isNFCOpen()) {
                initDownloadCardView();
                YunpayHBFactory.getInstance().applyCreditCard(credit_verify_code.getText().toString().trim(), new CreditApplyCardCallBack(this));
            }
            break;
        case R.id.credit_apply_help:
            Toast.makeText(context, "CVN为信用卡背面签名栏后三位数字", Toast.LENGTH_LONG).show();
            break;
        default:
            break;
        }
    }
    
     //关闭计时器
    private void shutdownDebitTimeCount(){
        // cancel stops further ticks, and onFinish is called by hand because CountDownTimer.cancel
        // does not run it.
        if (debitTimeCount != null) {
            debitTimeCount.cancel();
            debitTimeCount.onFinish();
        }
    }
    
     //关闭计时器
    private void shutdownCreditTimeCount(){
        if (creditTimeCount != null) {
            creditTimeCount.cancel();
            creditTimeCount.onFinish();
        }
    }
    
    private void setRequest(EditText request)

    {
        request.requestFocus();
    }


    // 云闪付需要NFC：未开启时提示并转到系统NFC设置
    private boolean isNFCOpen(){
        // getDefaultAdapter returns null on a device without NFC, so such a device also gets the
        // toast and is sent to the NFC settings screen.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null && adapter.isEnabled()) {
            return true;
        }
        Toast.makeText(context, "请您先开启手机NFC功能", Toast.LENGTH_SHORT).show();
        // The result of the settings screen is not acted on because onActivityResult only calls
        // super, so the user must tap confirm again after turning NFC on.
        startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS), 0);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)

    {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    public void showDialog(){
        // setCancelable(false) stops back or an outside touch from closing the dialog during
        // download, so only the apply callbacks or onDestroy dismiss it.
        downloadDialog = new com.symetor.mobilepay.ui.common.DownloadDialog(context);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
    }
    

     // 贷记卡短信验证回调：另记下有效期与CVN，失败时停贷记卡的计时器
    public static class CreditSMSCallBack extends DebitSMSCallBack
    {
        static { ELibrary.getLibrary().i1("MTAwOA=="); }

        /**
         * The credit flavour of the SMS callback shares all debit behaviour and changes only what
         * it records and which timer it stops.
         */
        public CreditSMSCallBack(ApplyNewCardHCEActivity activity)
        { super(activity); }

        /**
         * Runs the debit success first (toast, phone and card recorded), then records the expiry
         * and CVN as they stand in the fields now.
         */
        @Override
        public void onSuccess()
        {
            super.onSuccess();
            setLastValiDate(activity, getValideDate(activity));
            setLastCvvCode(activity, getCvvCode(activity));
        }

        /**
         * Pointing timeCount at the credit timer makes the inherited onFailure stop the credit
         * countdown instead of the debit one.
         */
        @Override
        CountDownTimer timeCount()
        { return getCreditTimeCount(activity); }
    }

     // 短信验证回调接口
    public static class DebitSMSCallBack implements

                 CallbackAggregation.SMSVerifyCallBack
    {
        static { ELibrary.getLibrary().i1("MTAxMA=="); }
        /**
         * The callback holds the activity it was created for and reaches its private state only
         * through the static accessors.
         */
        final ApplyNewCardHCEActivity activity;
    
        public DebitSMSCallBack(ApplyNewCardHCEActivity activity)
        { this.activity = activity; }
    
        @Override
        public void onSuccess()
        {
            Toast.makeText(getContext(activity), "短信验证码已发送", Toast.LENGTH_SHORT).show();
            setLastPhoneNum(activity, getPhoneNo(activity));
            setLastCardNo(activity, getCardNo(activity));
        }
    
        @Override
        public void onFailure(int errCode, String errMsg)
        {
            // The timer is never null here, because onClick creates it before issuing the request.
            // As in shutdownDebitTimeCount, onFinish is called after cancel because cancel alone
            // does not run it.
            Toast.makeText(getContext(activity), errMsg, Toast.LENGTH_SHORT).show();
            timeCount().cancel();
            timeCount().onFinish();
        }

        // 获取验证码按钮的计时器
        CountDownTimer timeCount()
        { return getDebitTimeCount(activity); }
    }

     // 贷记卡申请回调接口
    public static class CreditApplyCardCallBack implements

                 CallbackAggregation.ApplyCardCallBack
    {
        static { ELibrary.getLibrary().i1("MTAwNw=="); }
        final ApplyNewCardHCEActivity activity;
    
        public CreditApplyCardCallBack(ApplyNewCardHCEActivity activity)
        { this.activity = activity; }
    
        /**
         * Forwards download progress to the dialog. The confirm branch calls showDialog before the
         * apply call, so the dialog exists when progress arrives.
         */
        @Override
        public void onProgress(int result)
        {
            getDownloadDialog(activity).setProgress(result);
        }
    
        // 卡片已下载到手机，回到首页
        @Override
        public void onSuccess(MobileCard mobileCard)
        {
            getDownloadDialog(activity).dismiss();
            // The success screen receives the mobile card's dpan under its CARDNUM key. finish
            // removes the application form so going back does not return to it.
            activity.startActivity(new Intent(activity, DownloadYunpayCardSuccessActivity.class)
                    .putExtra(DownloadYunpayCardSuccessActivity.CARDNUM, mobileCard.getDpan()));
            activity.finish();
        }
    
        @Override
        public void onFailure(int errCode, String msg)
        {
            // On failure the form stays open with its values and step two still marked, so the
            // user can tap confirm again.
            getDownloadDialog(activity).dismiss();
            Toast.makeText(getContext(activity), msg, Toast.LENGTH_SHORT).show();
        }
    }

     // 借记卡申请回调接口：与贷记卡的相同
    public static class DebitApplyCardCallBack extends CreditApplyCardCallBack
    {
        static { ELibrary.getLibrary().i1("MTAwOQ=="); }

        public DebitApplyCardCallBack(ApplyNewCardHCEActivity activity)
        { super(activity); }
    }
}
