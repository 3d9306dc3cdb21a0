/*
 * Stand-in for com.calbenor.util.PaymentHelper of the light-pay SDK (outside code that can't be
 * had), with the members QR_LIGHTKeyModel.Util.lightPay uses. isReady() says whether the phone has
 * a camera flash. pay(value, callback) hands the number on to com.calbenor.led.LightPay
 * (setPayCallback + startFlashThread, sent once).
 */
package com.calbenor.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PaymentHelper {
    private final Context context;

    public PaymentHelper(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void pay(long value, ResultCallback callback) {
        com.calbenor.led.LightPay lightPay = new com.calbenor.led.LightPay(context);
        lightPay.setPayCallback(callback);
        lightPay.startFlashThread(value, 1);
    }
}
