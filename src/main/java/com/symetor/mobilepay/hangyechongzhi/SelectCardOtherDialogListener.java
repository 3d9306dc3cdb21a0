/*
 * A dialog click listener bound to a SelectCardActivityXiuGai. Its onClick ignores the dialog and
 * the pressed button and changes no state.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class SelectCardOtherDialogListener implements DialogInterface.OnClickListener {

    static {
        ELibrary.getLibrary().i1("MTYyNg==");
    }

    SelectCardOtherDialogListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final SelectCardActivityXiuGai activity;
}
