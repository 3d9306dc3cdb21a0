/*
 * A Handler that holds a SelectCardActivityXiuGai. Every message it receives is ignored, so
 * posting to it has no effect on the screen.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class SelectCardLocalHandler extends Handler {

    static {
        ELibrary.getLibrary().i1("MTYyNA==");
    }

    SelectCardLocalHandler(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    final SelectCardActivityXiuGai activity;
}
