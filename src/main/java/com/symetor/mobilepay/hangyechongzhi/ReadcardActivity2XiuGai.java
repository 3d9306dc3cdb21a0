package com.symetor.mobilepay.hangyechongzhi;

import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

import unnamed.CardNameResolver;
import unnamed.CardNameResolverFactory;

/**
 * Abstract, so only a concrete subclass can be launched; subclasses extend the reading flow by
 * overriding onReadStarted and isCardValid.
 */
public abstract class ReadcardActivity2XiuGai extends NFCBaseActivity {

    static {
        // Runs once, when the class is first loaded, before any subclass instance exists.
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
        bindAppInfo(appInfo);
    }

    private void resetState() {
    }

    private void bindAppInfo(HangYeAppInfo info) {
        if (info != null) {
            reader = CardNameResolverFactory.create(info.hangyeName);
        }
    }

    private void startReading() {
    }

    protected void onReadStarted() {
    }

    private void stopReading() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
    }

    public void onTagDetected(Tag tag) {
    }

    /**
     * The base version returns false, so a subclass that doesn't override it rejects every card.
     */
    protected boolean isCardValid() {
        return false;
    }
}
