/*
 * Message handler that passes every message unchanged to the activity's onServerReply, so all
 * reply handling lives in the activity. It runs on the Looper of the thread that built it.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class HangYeChongZhiOkHandler extends Handler {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY1NA==");
    }

    HangYeChongZhiOkHandler(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.onServerReply(message);
    }

}
