/*
 * NFC dialog callback that finishes the activity each time onCallback fires.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.symetor.nfc_activity.DialogCallback;
import com.edog.ELibrary;

class HangYeChongZhiOkNfcCallback implements DialogCallback {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY1Mw==");
    }

    HangYeChongZhiOkNfcCallback(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        activity.finish();
    }

}
