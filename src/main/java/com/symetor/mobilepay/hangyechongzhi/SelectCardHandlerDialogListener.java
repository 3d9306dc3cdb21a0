/*
 * The button listener for SelectCardHandler's read-failure notice. Pressing the button just
 * dismisses the dialog and leaves the activity and its card state unchanged.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class SelectCardHandlerDialogListener implements DialogInterface.OnClickListener {

    static {
        ELibrary.getLibrary().i1("MTYyMQ==");
    }

    SelectCardHandlerDialogListener(SelectCardHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final SelectCardHandler outer;
}
