package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class HangYeChongZhiOkOuterHandler extends Handler {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY1Ng==");
    }

    /**
     * Build on a thread with a Looper; the implicit Handler() throws otherwise.
     */
    HangYeChongZhiOkOuterHandler(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {}

}
