/*
 * Runnable that holds the select-card delay listener. Its run body is empty, so running it does
 * nothing.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.edog.ELibrary;

class SelectCardDelayRunnable implements Runnable {

    final SelectCardDelayClickListener delayListener;

    static {
        ELibrary.getLibrary().i1("MTYzNw==");
    }

    SelectCardDelayRunnable(SelectCardDelayClickListener delayListener) {
        this.delayListener = delayListener;
    }

    @Override
    public void run() {}

}
