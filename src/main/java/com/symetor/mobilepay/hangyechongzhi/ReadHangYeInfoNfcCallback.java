/*
 * NFC dialog callback that finishes the info-result activity whenever onCallback fires.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.symetor.nfc_activity.DialogCallback;
import com.edog.ELibrary;

class ReadHangYeInfoNfcCallback implements DialogCallback {

    final ReadHangYeInfoResultXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY2Ng==");
    }

    ReadHangYeInfoNfcCallback(ReadHangYeInfoResultXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        activity.finish();
    }

}
