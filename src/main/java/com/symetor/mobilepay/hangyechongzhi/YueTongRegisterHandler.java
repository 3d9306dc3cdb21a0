/*
 * Message handler that passes every message unchanged to the registration activity's onMessage, on
 * the Looper of the thread that created it.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class YueTongRegisterHandler extends Handler {

    final YueTongRegister register;

    static {
        ELibrary.getLibrary().i1("MTY0NQ==");
    }

    YueTongRegisterHandler(YueTongRegister register) {
        this.register = register;
    }

    @Override
    public void handleMessage(Message message) {
        register.onMessage(message);
    }

}
