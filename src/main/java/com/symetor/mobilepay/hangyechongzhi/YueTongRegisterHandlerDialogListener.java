/*
 * Dialog button handler that belongs to the registration message handler. It only dismisses the
 * dialog and leaves the activity as it is.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class YueTongRegisterHandlerDialogListener implements DialogInterface.OnClickListener {

    final YueTongRegisterHandler handler;

    static {
        ELibrary.getLibrary().i1("MTY0Ng==");
    }

    YueTongRegisterHandlerDialogListener(YueTongRegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
