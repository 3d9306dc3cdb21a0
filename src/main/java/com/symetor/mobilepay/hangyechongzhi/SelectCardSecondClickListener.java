/*
 * Click listener tied to the select-card activity. onClick has an empty body, so taps do nothing.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class SelectCardSecondClickListener implements View.OnClickListener {

    final SelectCardActivityXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTYzMg==");
    }

    SelectCardSecondClickListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {}

}
