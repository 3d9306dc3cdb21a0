/*
 * A Runnable that keeps a SelectCardClickListener as its outer object. Its run method does no work
 * when executed.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.edog.ELibrary;

class SelectCardClickRunnable implements Runnable {

    static {
        ELibrary.getLibrary().i1("MTYxOQ==");
    }

    SelectCardClickRunnable(SelectCardClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void run() {
    }

    final SelectCardClickListener outer;
}
