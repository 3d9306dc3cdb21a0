/*
 * Click listener tied to the select-card activity. Its onClick body is empty, so a tap has no
 * effect.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class SelectCardDelayClickListener implements View.OnClickListener {

    final SelectCardActivityXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTYzNg==");
    }

    SelectCardDelayClickListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {}

}
