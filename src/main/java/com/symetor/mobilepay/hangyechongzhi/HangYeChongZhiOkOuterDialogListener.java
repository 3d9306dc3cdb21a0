/*
 * Button handler for the read-failure notice shown by HangYeChongZhiOkOuterHandler. It dismisses
 * the notice and asks the user to place the card again.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class HangYeChongZhiOkOuterDialogListener implements DialogInterface.OnClickListener {

    final HangYeChongZhiOkOuterHandler handler;

    static {
        ELibrary.getLibrary().i1("MTY1Nw==");
    }

    HangYeChongZhiOkOuterDialogListener(HangYeChongZhiOkOuterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The activity is reached through the handler that created this listener.
        handler.activity.setdesc("请您重新将", handler.activity.appInfo.hangyeName, "贴在手机背面");
    }

}
