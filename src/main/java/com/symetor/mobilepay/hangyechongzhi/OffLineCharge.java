package com.symetor.mobilepay.hangyechongzhi;

import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.symetor.mobilepay.dependent.common.CardInfo;
import com.symetor.nfc.bean.HangYeAppInfo;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.edog.ELibrary;

public class OffLineCharge extends NFCBaseActivity {

    static {
        // Runs once, when the class is first loaded, before any instance exists or onCreate runs.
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
    }

    private void initViews() {
    }

    private void readCardData() {
    }

    /**
     * An intent sent to this running instance lands here; getIntent() keeps returning the first
     * intent unless setIntent is called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    private void processCharge() {
    }

    private void showResult() {
    }

    @Override
    public void ApplicationThread(Tag tag) {
    }

    private void dismissDialog() {
    }
}
