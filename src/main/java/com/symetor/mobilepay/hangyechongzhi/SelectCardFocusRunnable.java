/*
 * Runnable that holds the select-card focus listener. Its run body is empty.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.edog.ELibrary;

class SelectCardFocusRunnable implements Runnable {

    final SelectCardFocusListener focusListener;

    static {
        ELibrary.getLibrary().i1("MTYzNA==");
    }

    SelectCardFocusRunnable(SelectCardFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {}

}
