/*
 * Reads an industry card and shows its number and balance before the user recharges it. onCreate
 * sets up the views, the NFC dialog callback and the handler. loadInfo then takes the app from the
 * hangyeinfo extra, picks a CardNameResolver and builds the command list, and the launching intent
 * starts the first read through onNewIntent. showInfo turns the responses into the card number and
 * balance, and startRecharge hands the app and card number to SelectCardActivityXiuGai. The
 * resultLoaded flag links showInfo and onNewIntent: a tap after a shown result clears the screen
 * and rebuilds the commands first.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.mobilepay.R;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.sdcard.CardConnector;
import com.edog.ELibrary;

import unnamed.CardNameResolver;
import unnamed.CardNameResolverFactory;
import unnamed.NfcHolder;
import unnamed.TextFormatter;

public class ReadHangYeInfoResultXiuGai extends NFCBaseActivity {

    static {
        ELibrary.getLibrary().i1("MTYxMg==");
    }

    private HangYeAppInfo appInfo;
    private String cardNo = null;
    private String cardType = null;
    private Bundle savedState = null;

    TextView titleView = null;

    private TextView nameView;
    private TextView cardNoView;
    private TextView amountView;
    private TextView balanceView;
    private TextView feeView;
    private TextView orderView;
    private TextView remarkView;
    private TextView statusView;
    private TextView hintView;
    private TextView dateView;
    private ImageView logoView;
    private LinearLayout containerLayout;

    private CardNameResolver reader = null;
    private boolean dialogShowing;
    private boolean resultLoaded = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        savedState = bundle;
        setContentView(R.layout.read_hangye_info_result);
        initViews();
        initTitle();
        nFCDialogCallback = new ReadHangYeInfoNfcCallback(this);
        NFChandler = new ReadHangYeInfoHandler(this);
        // loadInfo must run before the title is set and before onNewIntent, because both need
        // appInfo and the command list.
        loadInfo();
        titleView.setText("读" + appInfo.hangyeName);
        dialogShowing = true;
        showNFCdialog("请将", appInfo.hangyeName, "贴在手机背面");
        // The launching intent uses the same path as later taps; if it has no tag, NfcHolder's
        // saved tag is used.
        onNewIntent(getIntent());
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the CardConnector instance when this screen is destroyed.
        CardConnector.getInstance().release();
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        return super.getTheme();
    }

    @Override
    public void setTheme(int resId) {
        super.setTheme(resId);
    }

    void loadInfo() {
        // 行业应用及其读卡指令（选应用指令在前）
        appInfo = getIntent().getParcelableExtra("hangyeinfo");
        // The resolver is picked by the app's display name and kept for showInfo.
        reader = CardNameResolverFactory.create(appInfo.hangyeName);
        // Clearing drops the previous card's commands and responses, so showInfo reads only this
        // card's results.
        scriptList.clear();
        // A null or empty idx2 adds no leading command.
        if (appInfo.idx2 != null && !appInfo.idx2.isEmpty()) {
            scriptList.add(new HangYeScript("00", appInfo.idx2));
        }
        scriptList.addAll(HangYeScript.resolveScript(appInfo.idx1));
    }

    /**
     * 确认充值：带行业应用和卡号去读银行卡
     */
    void startRecharge() {
        Intent intent = new Intent(this, SelectCardActivityXiuGai.class);
        intent.putExtra("hangyeinfo", appInfo);
        // cardNo is the number last set by showInfo, and it is null after clearInfo.
        intent.putExtra("hangyecardno", cardNo);
        // SelectCardActivityXiuGai forwards this marker as distingguish; when no marker is sent,
        // that screen uses chongzhi instead.
        intent.putExtra("distingguish", "duka");
        myStartActivity(intent, false, 0);
    }

    void showInfo() {
        // 卡号取自00B0的响应，余额取自805C的响应
        for (HangYeScript item : scriptList) {
            // Commands are matched without regard to case. Every 00B0 response overwrites cardNo
            // and every 805C response overwrites cardType, so if several commands match, the last
            // one wins.
            if (item.script.toUpperCase().startsWith("00B0")) {
                cardNo = reader.lookupCardName(item.scriptResult);
            } else if (item.script.toUpperCase().startsWith("805C")) {
                cardType = reader.lookupCardType(item.scriptResult);
            }
        }
        // Only a missing card number rejects the card; a missing balance still shows the result,
        // with an empty amount.
        if (cardNo == null) {
            clearInfo();
            setdesc("当前卡片不是" + appInfo.hangyeName + "，请更换为", appInfo.hangyeName, "");
            // The commands are rebuilt so that the next tap starts with empty responses.
            loadInfo();
            return;
        }
        dialogShowing = false;
        closeNFCdialog();
        fillInfo(appInfo);
        // resultLoaded tells onNewIntent to clear this result before it reads another card.
        resultLoaded = true;
    }

    private void fillInfo(HangYeAppInfo info) {
        nameView.setText(info.hangyeName);
        cardNoView.setText(info.hangyeName + "卡号：" + TextFormatter.formatCardNo(cardNo));
        // cardType holds the 805C balance text. formatAmount formats it and 元 is appended; a null
        // balance leaves only the label.
        balanceView.setText(info.hangyeName + "余额：" + (cardType == null ? "" : TextFormatter.formatAmount(cardType) + "元"));
        hintView.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the screen back into its hint state and forgets the last card, so showInfo and
     * startRecharge start again from null values.
     */
    private void clearInfo() {
        cardNo = null;
        cardType = null;
        resultLoaded = false;
        containerLayout.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
    }

    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        logoView = (ImageView) findViewById(R.id.hangye_info_logo);
        hintView = (TextView) findViewById(R.id.hangye_info_hint);
        containerLayout = (LinearLayout) findViewById(R.id.hangye_info_layout);
        nameView = (TextView) findViewById(R.id.hangye_info_name);
        cardNoView = (TextView) findViewById(R.id.hangye_info_cardno);
        balanceView = (TextView) findViewById(R.id.hangye_info_balance);
        amountView = (TextView) findViewById(R.id.hangye_info_amount);
        feeView = (TextView) findViewById(R.id.hangye_info_fee);
        orderView = (TextView) findViewById(R.id.hangye_info_order);
        remarkView = (TextView) findViewById(R.id.hangye_info_remark);
        statusView = (TextView) findViewById(R.id.hangye_info_status);
        dateView = (TextView) findViewById(R.id.hangye_info_date);
        // The result area stays hidden until fillInfo shows it.
        containerLayout.setVisibility(View.GONE);
        findViewById(R.id.hangye_info_confirm).setOnClickListener(new ReadHangYeInfoClickListener(this));
        // The inherited back view gets its close listener only when it is not null.
        if (back != null) {
            back.setOnClickListener(new ReadHangYeInfoCloseListener(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) { // 没有带卡的intent时沿用保存的卡
            tag = NfcHolder.currentTag;
        }
        NfcHolder.currentTag = tag;
        // A tap after a shown result clears the old card and rebuilds the commands, so the new
        // read does not mix in old responses.
        if (resultLoaded) {
            clearInfo();
            loadInfo();
        }
        // ApplicationThread is called for every intent before start, because a thread cannot be
        // started twice.
        ApplicationThread(tag);
        readCardThread.start();
    }

    private boolean isNfcReady() {
        // True only when the inherited NFC adapter exists and is switched on.
        return adapter != null && adapter.isEnabled();
    }
}
