/*
 * A click listener that holds the SelectCardActivityXiuGai given to its constructor. Its onClick
 * takes no action on the clicked view or on the activity.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class SelectCardClickListener implements View.OnClickListener {

    static {
        ELibrary.getLibrary().i1("MTYxOA==");
    }

    SelectCardClickListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

    final SelectCardActivityXiuGai activity;
}
