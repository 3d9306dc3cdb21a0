package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class ReadHangYeInfoHandler extends Handler {

    final ReadHangYeInfoResultXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY2OQ==");
    }

    /**
     * Must be constructed on a thread with a Looper, since Handler() is called implicitly.
     */
    ReadHangYeInfoHandler(ReadHangYeInfoResultXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {}

}
