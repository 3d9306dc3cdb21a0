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
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.mobilepay.ui.common.EditTextForMoney;
import com.symetor.mobilepay.ui.common.PayAmountPanel;
import com.symetor.mobilepay.ui.common.PopupwindowWithAuthorXiugai;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.CardNameResolver;

public class SelectCardActivityXiuGai extends NFCBaseActivity implements View.OnClickListener {

    static {
        // Runs once, when the class is first loaded, before any instance exists.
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

    /**
     * The three mode codes are 1, 2 and 3; each must keep a distinct value, or checks against them
     * can no longer tell the modes apart.
     */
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

    /**
     * Starts as an empty list, not null; selectedList stays null until it is assigned, so callers
     * must null-check it.
     */
    private ArrayList<String> cardNoList = new ArrayList<String>();
    private ArrayList<String> selectedList = null;
    private CardNameResolver reader = null;

    private String lastMessage = "";
    private boolean isPaying = false;
    private PopupwindowWithAuthorXiugai authorPopup;
    private String statusMessage = "";
    private boolean isNfcInited = false;

    private String sessionId = null;

    /**
     * Built during field initialization, so it exists before onCreate runs and holds a reference
     * to this activity.
     */
    private Handler mainHandler = new SelectCardHandler2(this);

    @Override
    protected void onCreate(Bundle bundle) {
    }

    private void initPopup() {
    }

    @Override
    protected void initTitle() {
    }

    /**
     * Runs on every return to the foreground, not only after onCreate, so work here must tolerate
     * running more than once.
     */
    @Override
    protected void onResume() {
    }

    private void showKeyboard() {
    }

    private void hideKeyboard2() {
    }

    private void refreshCards() {
    }

    private void setSelectMode(boolean enabled) {
    }

    /**
     * Tag intents for the running activity arrive here instead of through onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    private void handleNewTag(Intent intent) {
    }

    /**
     * requestCode names the startActivityForResult call being answered; resultCode is
     * RESULT_CANCELED when the user backs out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The suppression disables lint's API-level check for this whole method, so any newer platform
     * call here needs its own runtime version check.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onDestroy() {
    }

    private String maskCardNo(String value) {
        return null;
    }

    private boolean checkCardValid() {
        return false;
    }

    private String buildCardLabel(HangYeAppInfo info, String text) {
        return null;
    }

    @Override
    public void onClick(View view) {
    }

    private void selectCard(int index) {
    }

    private void confirmPay() {
    }

    private void showAppInfo(HangYeAppInfo info) {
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
        return false;
    }
}
