/*
 * Turns each message into a boolean for onCardRead. Only READCARDOKHANGYE gives true.
 * READHANGYEFAIL and every other code give false.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.nfc_activity.NFCBaseActivity;

class ReadcardActivity2Handler extends Handler {

    final ReadcardActivity2XiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY3MA==");
    }

    ReadcardActivity2Handler(ReadcardActivity2XiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // 读卡线程的结果
        activity.onCardRead(message.what == NFCBaseActivity.READCARDOKHANGYE);
    }

}
