/*
 * The dialog callback for SelectCardActivityXiuGai's NFC prompt. When it fires, it finishes the
 * activity and ends the recharge flow without reading a bank card.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.symetor.nfc_activity.DialogCallback;
import com.edog.ELibrary;

class SelectCardNfcCallback implements DialogCallback {

    static {
        ELibrary.getLibrary().i1("MTYyOQ==");
    }

    SelectCardNfcCallback(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        activity.finish();
    }

    final SelectCardActivityXiuGai activity;
}
