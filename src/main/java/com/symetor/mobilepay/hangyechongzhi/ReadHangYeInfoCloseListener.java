/*
 * Click handler that closes the info-result activity on any tap.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class ReadHangYeInfoCloseListener implements View.OnClickListener {

    final ReadHangYeInfoResultXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY2OA==");
    }

    ReadHangYeInfoCloseListener(ReadHangYeInfoResultXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
