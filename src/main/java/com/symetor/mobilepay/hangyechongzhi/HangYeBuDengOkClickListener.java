/*
 * Click handler that finishes the given activity on any tap, whichever view was clicked.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class HangYeBuDengOkClickListener implements View.OnClickListener {

    final HangYeBuDengOk activity;

    static {
        ELibrary.getLibrary().i1("MTY1MA==");
    }

    HangYeBuDengOkClickListener(HangYeBuDengOk activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
