/*
 * Handler tied to the select-card activity. handleMessage has an empty body, so every message is
 * dropped.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class SelectCardHandler2 extends Handler {

    final SelectCardActivityXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY3Mg==");
    }

    SelectCardHandler2(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {}

}
