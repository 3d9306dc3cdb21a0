/*
 * Dialog button handler that dismisses the dialog and finishes the activity, for any button.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class HangYeChongZhiOkDismissListener implements DialogInterface.OnClickListener {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY2MQ==");
    }

    HangYeChongZhiOkDismissListener(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
    }

}
