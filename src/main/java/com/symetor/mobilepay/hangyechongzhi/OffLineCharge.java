/*
 * Reads an industry card and shows its number and balance. onCreate takes the HangYeAppInfo from
 * the hangyeinfo extra, builds the card command list in readCardData, shows the tap-card dialog
 * and passes the launching intent to onNewIntent, which starts an OffLineChargeNfcThread on the
 * tag. processCharge then reads the command responses through a CardNameResolver picked by the app
 * name. An empty card number rebuilds the commands and asks for the right card; otherwise the
 * status text is filled and the dialog is closed.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.symetor.mobilepay.R;
import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import unnamed.CardNameResolver;
import unnamed.CardNameResolverFactory;
import unnamed.NfcHolder;
import unnamed.TextFormatter;

public class OffLineCharge extends NFCBaseActivity {

    static {
        ELibrary.getLibrary().i1("MTYxMQ==");
    }

    private TextView titleView = null;

    String cardNumber = "";
    String cardPin = "";

    String defaultAid = "000001020304";
    private int chargeMode = 0;

    HangYeAppInfo appInfo = null;
    private CardInfo cardInfo;
    private String statusText = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.offline_charge);
        initTitle();
        // appInfo must be set before initViews and readCardData, because both dereference it.
        appInfo = getIntent().getParcelableExtra("hangyeinfo");
        initViews();
        NFChandler = new OffLineChargeHandler(this);
        readCardData();
        showNFCdialog("请将", appInfo.hangyeName, "贴在手机背面");
        // The launching intent goes through the same path as later taps; if it carries no tag,
        // NfcHolder's saved tag is used.
        onNewIntent(getIntent());
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(appInfo.hangyeName + "充值");
    }

    void readCardData() {
        // 行业应用的读卡指令（选应用指令在前）
        scriptList.clear();
        // A null or empty idx2 adds no leading command, so only the commands parsed from idx1 run.
        if (appInfo.idx2 != null && !appInfo.idx2.isEmpty()) {
            scriptList.add(new HangYeScript("00", appInfo.idx2));
        }
        scriptList.addAll(HangYeScript.resolveScript(appInfo.idx1));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            tag = NfcHolder.currentTag;
        }
        // The resolved tag is stored back, so a later intent without a tag reuses it.
        NfcHolder.currentTag = tag;
        ApplicationThread(tag);
        // A new thread is built for every intent, because a Java thread can be started only once.
        readCardThread.start();
    }

    void processCharge() {
        // 卡号取自00B0的响应，余额取自805C的响应
        CardNameResolver reader = CardNameResolverFactory.create(appInfo.hangyeName);
        String balance = null;
        // The card number is reset so that a number from an earlier card cannot survive when no
        // 00B0 response is found.
        cardNumber = "";
        for (HangYeScript item : scriptList) {
            if (item.script.toUpperCase().startsWith("00B0")) {
                String no = reader.lookupCardName(item.scriptResult);
                // A null lookup is turned into an empty string, so the single isEmpty check below
                // covers both cases.
                cardNumber = no == null ? "" : no;
            } else if (item.script.toUpperCase().startsWith("805C")) {
                balance = reader.lookupCardType(item.scriptResult);
            }
        }
        if (cardNumber.isEmpty()) {
            setdesc("当前卡片不是" + appInfo.hangyeName + "，请更换为", appInfo.hangyeName, "");
            // Rebuilding the commands drops the old responses before the user taps the next card.
            readCardData();
            return;
        }
        // The text has two lines: the name with 卡号 and the formatted number, then the name with 余额
        // and the formatted balance followed by 元. When there is no 805C balance, nothing follows
        // the 余额 label.
        statusText = appInfo.hangyeName + "卡号：" + TextFormatter.formatCardNo(cardNumber) + "\n" + appInfo.hangyeName + "余额："
                + (balance == null ? "" : TextFormatter.formatAmount(balance) + "元");
        showResult();
    }

    private void showResult() {
        dismissDialog();
        ((TextView) findViewById(R.id.offline_status)).setText(statusText);
    }

    @Override
    public void ApplicationThread(Tag tag) {
        readCardThread = new OffLineChargeNfcThread(this, tag);
    }

    private void dismissDialog() {
        closeNFCdialog();
    }
}
