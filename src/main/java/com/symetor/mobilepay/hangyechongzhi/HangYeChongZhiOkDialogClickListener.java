/*
 * Dialog button handler that dismisses the dialog and then finishes the activity, whichever button
 * was pressed.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class HangYeChongZhiOkDialogClickListener implements DialogInterface.OnClickListener {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY1NQ==");
    }

    HangYeChongZhiOkDialogClickListener(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
    }

}
