/*
 * Click listener tied to the select-card activity. onClick has an empty body, so clicks produce no
 * action.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class SelectCardFirstClickListener implements View.OnClickListener {

    final SelectCardActivityXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTYzMQ==");
    }

    SelectCardFirstClickListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {}

}
