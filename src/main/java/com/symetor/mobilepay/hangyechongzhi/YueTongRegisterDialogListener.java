/*
 * Dialog button handler that dismisses the dialog and then calls finishRegistered on the
 * registration activity.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class YueTongRegisterDialogListener implements DialogInterface.OnClickListener {

    final YueTongRegister register;

    static {
        ELibrary.getLibrary().i1("MTY0Nw==");
    }

    YueTongRegisterDialogListener(YueTongRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        register.finishRegistered();
    }

}
