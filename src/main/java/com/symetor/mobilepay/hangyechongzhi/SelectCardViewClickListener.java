/*
 * A view click listener bound to a SelectCardActivityXiuGai whose onClick takes no action.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class SelectCardViewClickListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("MTYyOA==");
    }

    SelectCardViewClickListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

    final SelectCardActivityXiuGai activity;
}
