/*
 * Collects the bank card and the amount for an industry card recharge. onCreate takes the app from
 * the hangyeinfo extra, sets the title and tip, disables confirm and shows the tap-bank-card
 * dialog. When SelectCardHandler reports a read, refreshCards shows the masked card number and
 * enables confirm. confirmPay checks that a card was read and that the amount parses above zero.
 * It then passes the pay card, amount, app, industry card number, title and distingguish marker to
 * HangYeChongZhiOkXiuGai and finishes. The NFC dialog callback finishes this screen.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.symetor.keyboard.Keyboard;
import com.symetor.mobilepay.R;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.EditTextForMoney;
import com.symetor.mobilepay.ui.common.PayAmountPanel;
import com.symetor.mobilepay.ui.common.PopupwindowWithAuthorXiugai;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.CardNameResolver;
import unnamed.CardNameResolverFactory;
import unnamed.ToastUtil;

public class SelectCardActivityXiuGai extends NFCBaseActivity implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("MTYxNA==");
    }

    private CardInfo cardInfo = null;
    private HangYeAppInfo appInfo;
    private String cardHolder;
    private String cardNo = null;
    private String pinCode = null;
    private String accountNo = null;
    private String cardFlag;
    private String amountText;
    private String inputAmount;
    private String phoneNo;
    private String tradeNo;
    private String orderNo;

    private final int modeCard = 1;
    private final int modeSms = 2;
    private final int modePin = 3;
    private int selectedIndex = 0;
    private int readStep = 0;
    private boolean autoSelect = true;
    private Handler timeoutHandler = null;
    private String smsCode;
    private String bankName;

    private ImageView cardIconView;
    private ImageView arrowView;
    private TextView cardNoView;
    private TextView cardTypeView;
    private TextView holderView;
    private TextView amountView;
    private TextView balanceView;
    private TextView feeView;
    private TextView tipView;
    private EditTextForMoney moneyEdit;
    private EditText pinEdit;
    private Button confirmButton;
    private LinearLayout cardListLayout;
    private ScrollView scrollView;
    private PopupWindow popupWindow;
    private PayAmountPanel amountPanel;
    private Keyboard keyboard;

    private ArrayList<String> cardNoList = new ArrayList<String>();
    private ArrayList<String> selectedList = null;
    private CardNameResolver reader = null;

    private String lastMessage = "";
    private boolean isPaying = false;
    private PopupwindowWithAuthorXiugai authorPopup;
    private String statusMessage = "";
    private boolean isNfcInited = false;

    private String sessionId = null;

    private Handler mainHandler = new SelectCardHandler2(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.select_card_xiugai);
        initTitle();
        appInfo = getIntent().getParcelableExtra("hangyeinfo");
        reader = CardNameResolverFactory.create(appInfo.hangyeName);
        ((TextView) findViewById(R.id.tv_title)).setText(appInfo.hangyeName + "充值");
        tipView = (TextView) findViewById(R.id.select_card_tip);
        cardNoView = (TextView) findViewById(R.id.select_card_no);
        moneyEdit = (EditTextForMoney) findViewById(R.id.select_card_amount);
        confirmButton = (Button) findViewById(R.id.select_card_confirm);
        confirmButton.setOnClickListener(this);
        // Confirm stays disabled until refreshCards has a non-empty card number.
        confirmButton.setEnabled(false);
        showAppInfo(appInfo);
        nFCDialogCallback = new SelectCardNfcCallback(this);
        // The dialog callback and the handler are installed before the dialog opens.
        NFChandler = new SelectCardHandler(this);
        // 读此后贴上的银行卡（行业卡还在手机上时不当作银行卡读）
        showNFCdialog("请将", "银行卡", "贴在手机背面");
    }

    private void initPopup() {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showKeyboard() {
    }

    private void hideKeyboard2() {
    }

    void refreshCards() {
        // 读到的银行卡
        cardInfo = info;
        cardNo = cardInfo == null ? null : cardInfo.cardNo;
        if (cardNo == null || cardNo.isEmpty()) {
            setdesc("请您重新将", "银行卡", "贴在手机背面");
            return;
        }
        // Only a non-empty number closes the dialog and enables confirm.
        closeNFCdialog();
        cardNoView.setText("银行卡号：" + maskCardNo(cardNo));
        confirmButton.setEnabled(true);
    }

    private void setSelectMode(boolean enabled) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleNewTag(intent);
    }

    private void handleNewTag(Intent intent) {
        // Tag handling is left entirely to the base activity.
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDestroy() {
        super.onDestroy();
    }

    private String maskCardNo(String value) {
        // A null value, or one shorter than ten characters, is returned unmasked.
        if (value == null || value.length() < 10) {
            return value;
        }
        // Keeps the first six and the last four characters. For example, 6222021234567890 becomes
        // 622202******7890.
        return value.substring(0, 6) + "******" + value.substring(value.length() - 4);
    }

    private boolean checkCardValid() {
        // The amount is trimmed and kept in inputAmount for confirmPay.
        inputAmount = moneyEdit.getText().toString().trim();
        try {
            // The check needs a read card and an amount above zero. For example, "10.5" passes
            // when cardNo is set, "0" fails, and "" or "abc" throw NumberFormatException and give
            // false.
            return cardNo != null && Double.parseDouble(inputAmount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private String buildCardLabel(HangYeAppInfo info, String text) {
        return info.hangyeName + text;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is handled; any other view routed here is ignored.
        if (view == confirmButton) {
            confirmPay();
        }
    }

    private void selectCard(int index) {
    }

    private void confirmPay() {
        if (!checkCardValid()) {
            // The same toast covers both a missing card and an invalid amount.
            ToastUtil.show(this, "请输入充值金额");
            return;
        }
        String distingguish = getIntent().getStringExtra("distingguish");
        Intent intent = new Intent(this, HangYeChongZhiOkXiuGai.class);
        intent.putExtra("paycard", cardNo);
        intent.putExtra("amount", inputAmount);
        intent.putExtra("hangyeinfo", appInfo);
        // The industry card number is passed on exactly as received from the launching intent.
        intent.putExtra("hangyecardno", getIntent().getStringExtra("hangyecardno"));
        intent.putExtra("title", appInfo.hangyeName);
        // The caller's marker is forwarded; ReadHangYeInfoResultXiuGai sends duka, and a null
        // marker becomes chongzhi.
        intent.putExtra("distingguish", distingguish == null ? "chongzhi" : distingguish);
        myStartActivity(intent, false, 0);
        // Finishing after the start call keeps this screen out of the back stack.
        finish();
    }

    private void showAppInfo(HangYeAppInfo info) {
        tipView.setText(buildCardLabel(info, "充值：请先读银行卡，再填写充值金额"));
    }

    private void startNfc() {
    }

    protected void onNfcError() {
    }

    private void stopNfc() {
    }

    public void onTagRead(Tag tag) {
    }

    private boolean isCardReady() {
        return false;
    }

    private void clearInput() {
    }

    @Override
    protected boolean getAdapter() {
        return super.getAdapter();
    }
}
