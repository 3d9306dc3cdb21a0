/*
 * An ActionCallback bound to a SelectCardActivityXiuGai. Its onAction does nothing, so triggering
 * it leaves the amount and card state as they are.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.symetor.mobilepay.ui.common.ActionCallback;
import com.edog.ELibrary;

class SelectCardMoneyCallback implements ActionCallback {

    static {
        ELibrary.getLibrary().i1("MTYzMA==");
    }

    SelectCardMoneyCallback(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }

    final SelectCardActivityXiuGai activity;
}
