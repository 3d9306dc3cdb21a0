package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class OffLineChargeHandler extends Handler {

    final OffLineCharge charge;

    static {
        ELibrary.getLibrary().i1("MTY2NA==");
    }

    /**
     * The implicit Handler() ties message delivery to this thread's Looper.
     */
    OffLineChargeHandler(OffLineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void handleMessage(Message message) {}

}
