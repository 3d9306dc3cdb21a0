/*
 * A thread that holds a SelectCardActivityXiuGai and an NFC Tag from its constructor. Its run does
 * no card work, so starting it returns at once.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.nfc.Tag;

import com.edog.ELibrary;

class SelectCardNfcThread extends Thread {

    static {
        ELibrary.getLibrary().i1("MTYyNw==");
    }

    SelectCardNfcThread(SelectCardActivityXiuGai activity, Tag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
    }

    final SelectCardActivityXiuGai activity;
    private final Tag tag;
}
