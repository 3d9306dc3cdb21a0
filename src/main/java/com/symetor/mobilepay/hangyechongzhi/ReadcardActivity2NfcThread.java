/*
 * Background thread that sends the shared industry card scripts to an NFC tag and stores each
 * response on its script. The run method uses the activity's NFChandler, and the static runScripts
 * is shared with the offline-charge thread.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.nfc.Tag;
import android.os.Handler;

import com.edog.ELibrary;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.sdcard.CardConnector;

import java.io.IOException;

import unnamed.BytesConverter;

class ReadcardActivity2NfcThread extends Thread {

    final ReadcardActivity2XiuGai activity;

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
        runScripts(tag, activity.NFChandler);
    }

    /**
     * 逐条执行行业脚本，结果通过 handler 告知界面；OffLineChargeNfcThread 也用它。
     */
    static void runScripts(Tag tag, Handler handler) {
        // The connector comes from getInstance, so both threads that call this share it.
        CardConnector connector = CardConnector.getInstance();
        try {
            connector.connect(tag);
            // Scripts run in list order against the static NFCBaseActivity.scriptList, so results
            // are written into objects other screens also read.
            for (HangYeScript item : NFCBaseActivity.scriptList) { // 逐条执行指令，保存响应
                // Each hex command is turned into bytes and sent, and the reply is turned back
                // into upper-case hex.
                item.scriptResult = BytesConverter.bytesToHexString(connector.transceive(BytesConverter.hexStringToBytes(item.script))).toUpperCase();
            }
        } catch (IOException e) {
            // The first IOException stops the loop, so scripts before it hold new results and
            // later ones keep whatever they held before.
            handler.sendEmptyMessage(NFCBaseActivity.READHANGYEFAIL);
            return;
        }
        // Success is reported only after every script has returned a response.
        handler.sendEmptyMessage(NFCBaseActivity.READCARDOKHANGYE);
    }

}
