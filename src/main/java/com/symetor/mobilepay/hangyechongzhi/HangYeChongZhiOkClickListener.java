/*
 * Click handler that finishes the given activity on any tap, ignoring the clicked view.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class HangYeChongZhiOkClickListener implements View.OnClickListener {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY1MQ==");
    }

    HangYeChongZhiOkClickListener(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
