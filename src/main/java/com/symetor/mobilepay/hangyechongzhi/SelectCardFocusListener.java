/*
 * Focus listener tied to the select-card activity. onFocusChange has an empty body, so focus
 * changes trigger nothing.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class SelectCardFocusListener implements View.OnFocusChangeListener {

    final SelectCardActivityXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTYzMw==");
    }

    SelectCardFocusListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {}

}
