package com.symetor.mobilepay.hangyechongzhi;

import android.nfc.Tag;

import com.edog.ELibrary;

class ReadcardActivity2NfcThread extends Thread {

    final ReadcardActivity2XiuGai activity;

    /**
     * Captured here because run() executes later, on the new thread started from this object.
     */
    private final Tag tag;

    static {
        ELibrary.getLibrary().i1("MTY3MQ==");
    }

    ReadcardActivity2NfcThread(ReadcardActivity2XiuGai activity, Tag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {}

}
