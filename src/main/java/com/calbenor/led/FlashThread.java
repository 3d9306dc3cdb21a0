/*
 * Runs LightPay.sendCode on its own thread, so the sleeps between flashes do not block the caller.
 * An interrupt that reaches run is swallowed, and no result is reported for it.
 */
package com.calbenor.led;

import com.edog.ELibrary;

final class FlashThread extends Thread {
    private LightPay pay;
    private final long delayMs;
    private final int count;

    FlashThread(LightPay lightPay, long delayMs, int count) {
        this.pay = lightPay;
        this.delayMs = delayMs;
        this.count = count;
    }

    @Override
    public final void run() {
        try {
            LightPay.sendCode(pay, delayMs, count);
        } catch (InterruptedException e) {
        }
    }

    static {
        ELibrary.getLibrary().i1("Mjc1NQ==");
    }

}
