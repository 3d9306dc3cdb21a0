package com.symetor.mobilepay.hangyechongzhi;

import android.nfc.Tag;

import com.edog.ELibrary;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.sdcard.CardConnector;

import java.io.IOException;

import unnamed.BytesConverter;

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
    public void run() {
        CardConnector connector = CardConnector.getInstance();
        try {
            connector.connect(tag);
            for (HangYeScript item : NFCBaseActivity.scriptList) { // 逐条执行指令，保存响应
                item.scriptResult = BytesConverter.bytesToHexString(connector.transceive(BytesConverter.hexStringToBytes(item.script))).toUpperCase();
            }
        } catch (IOException e) {
            activity.NFChandler.sendEmptyMessage(NFCBaseActivity.READHANGYEFAIL);
            return;
        }
        activity.NFChandler.sendEmptyMessage(NFCBaseActivity.READCARDOKHANGYE);
    }

}
