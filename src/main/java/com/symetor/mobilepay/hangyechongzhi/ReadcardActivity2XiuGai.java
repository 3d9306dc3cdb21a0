/*
 * Abstract base for screens that read an industry card number over NFC and let a subclass decide
 * whether the card is accepted. onCreate builds the resolver and the command list from the
 * hangyeinfo extra and installs the handler. Each intent's tag goes to onTagDetected, which starts
 * a ReadcardActivity2NfcThread unless a read is already running. onCardRead takes the 00B0
 * response as the card number and stops once isCardValid agrees; otherwise it resets, counts a
 * retry and asks for the right card.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import unnamed.CardNameResolver;
import unnamed.CardNameResolverFactory;
import unnamed.NfcHolder;
import unnamed.ToastUtil;

public abstract class ReadcardActivity2XiuGai extends NFCBaseActivity {

    static {
        ELibrary.getLibrary().i1("MTYxMw==");
    }

    protected CardInfo cardInfo = null;
    protected HangYeAppInfo appInfo;
    protected String cardNo = null;
    protected String cardPin = null;
    protected boolean isProcessing = false;
    protected int retryCount = 0;
    protected int stepIndex = 0;

    protected TextView statusView = null;
    private CardNameResolver reader = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appInfo = getIntent().getParcelableExtra("hangyeinfo");
        // A missing extra leaves reader null and the command list unchanged.
        bindAppInfo(appInfo);
        NFChandler = new ReadcardActivity2Handler(this);
    }

    private void resetState() {
        // 重新读卡：清空读到的卡号，回到第一步
        cardNo = null;
        stepIndex = 0;
        isProcessing = false;
    }

    private void bindAppInfo(HangYeAppInfo info) {
        if (info != null) {
            reader = CardNameResolverFactory.create(info.hangyeName);
            // 行业应用的读卡指令（选应用指令在前）
            scriptList.clear();
            if (info.idx2 != null && !info.idx2.isEmpty()) {
                scriptList.add(new HangYeScript("00", info.idx2));
            }
            scriptList.addAll(HangYeScript.resolveScript(info.idx1));
        }
    }

    private void startReading() {
        // isProcessing is set before the thread starts, so a tag that arrives during the read is
        // ignored by onTagDetected.
        isProcessing = true;
        // An empty hook that a subclass can override to update its screen when a read begins.
        onReadStarted();
        readCardThread.start();
    }

    protected void onReadStarted() {
    }

    private void stopReading() {
        // Clearing the flag lets the next tag start a new read.
        isProcessing = false;
        closeNFCdialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            tag = NfcHolder.currentTag;
        }
        NfcHolder.currentTag = tag;
        onTagDetected(tag);
    }

    public void onTagDetected(Tag tag) {
        // 没有卡或正在读卡时不开始
        if (tag == null || isProcessing) {
            return;
        }
        // A new thread is built for each tag, because a thread runs only once.
        readCardThread = new ReadcardActivity2NfcThread(this, tag);
        startReading();
    }

    /**
     * 读卡完成：卡号取自00B0的响应；子类认可的卡读完即停，否则请用户换卡
     */
    void onCardRead(boolean ok) {
        if (!ok) {
            // A failed read clears cardNo and isProcessing, so the next tap retries from the first
            // step.
            resetState();
            ToastUtil.show(this, "读卡失败，请您重新贴卡");
            return;
        }
        for (HangYeScript item : scriptList) {
            if (item.script.toUpperCase().startsWith("00B0")) {
                cardNo = reader.lookupCardName(item.scriptResult);
            }
        }
        // The base isCardValid always returns false, so unless a subclass overrides it, every card
        // falls through to the retry branch.
        if (cardNo != null && isCardValid()) {
            stopReading();
            return;
        }
        // retryCount only grows; resetState does not reset it.
        retryCount++;
        resetState();
        setdesc("当前卡片不是" + appInfo.hangyeName + "，请更换为", appInfo.hangyeName, "");
    }

    protected boolean isCardValid() {
        // The default rejects every card.
        return false;
    }
}
