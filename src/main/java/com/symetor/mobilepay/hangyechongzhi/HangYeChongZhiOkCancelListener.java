/*
 * Dialog button handler that dismisses the dialog and then finishes the activity, for any button.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class HangYeChongZhiOkCancelListener implements DialogInterface.OnClickListener {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY1OQ==");
    }

    HangYeChongZhiOkCancelListener(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismissing before finish keeps the dialog from staying attached to an activity that is
        // closing.
        dialogInterface.dismiss();
        activity.finish();
    }

}
