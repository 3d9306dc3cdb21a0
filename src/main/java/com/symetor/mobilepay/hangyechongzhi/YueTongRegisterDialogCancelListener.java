/*
 * Dialog button handler for the registration screen that only dismisses the dialog, so the
 * activity stays open.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class YueTongRegisterDialogCancelListener implements DialogInterface.OnClickListener {

    final YueTongRegister register;

    static {
        ELibrary.getLibrary().i1("MTY0OA==");
    }

    YueTongRegisterDialogCancelListener(YueTongRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
