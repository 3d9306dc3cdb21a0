/*
 * Dialog button handler that dismisses the dialog and then calls the activity's onCardRetry, for
 * any button.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class HangYeChongZhiOkRetryListener implements DialogInterface.OnClickListener {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY1OA==");
    }

    HangYeChongZhiOkRetryListener(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.onCardRetry();
    }

}
