/*
 * Button handler for OffLineChargeHandler's read-failure notice. It only dismisses the dialog, so
 * the charge activity stays open.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class OffLineChargeHandlerDialogListener implements DialogInterface.OnClickListener {

    final OffLineChargeHandler handler;

    static {
        ELibrary.getLibrary().i1("MTY2NQ==");
    }

    OffLineChargeHandlerDialogListener(OffLineChargeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
