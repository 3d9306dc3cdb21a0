/*
 * Dialog button handler that dismisses the dialog, opens the stored message text as a URI through
 * an ACTION_VIEW intent, and then finishes the activity.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.edog.ELibrary;

class HangYeChongZhiOkConfirmListener implements DialogInterface.OnClickListener {

    final HangYeChongZhiOkXiuGai activity;

    private final String message;

    static {
        ELibrary.getLibrary().i1("MTY2MA==");
    }

    HangYeChongZhiOkConfirmListener(HangYeChongZhiOkXiuGai activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // trim removes surrounding whitespace before parsing; if no app can handle the URI,
        // startActivity throws ActivityNotFoundException and finish is not reached.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.trim())));
        activity.finish();
    }

}
