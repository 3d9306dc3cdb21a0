/*
 * Click handler that starts the recharge on the info-result activity through startRecharge.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.view.View;

import com.edog.ELibrary;

class ReadHangYeInfoClickListener implements View.OnClickListener {

    final ReadHangYeInfoResultXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY2Nw==");
    }

    ReadHangYeInfoClickListener(ReadHangYeInfoResultXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startRecharge();
    }

}
