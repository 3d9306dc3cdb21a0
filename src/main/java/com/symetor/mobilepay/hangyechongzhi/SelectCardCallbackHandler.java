/*
 * Card-state listener for the select-card activity. Both getPlain and getShowState have empty
 * bodies, so neither callback changes anything.
 */
package com.symetor.mobilepay.hangyechongzhi;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class SelectCardCallbackHandler implements CardStateListener {

    final SelectCardActivityXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTYzNQ==");
    }

    SelectCardCallbackHandler(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void getPlain(String str) {}

    @Override
    public void getShowState(boolean z) {}

}
