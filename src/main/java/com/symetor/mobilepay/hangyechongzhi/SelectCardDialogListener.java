/*
 * A dialog button listener bound to a SelectCardActivityXiuGai. Its onClick ignores both the
 * dialog and the pressed button index and changes nothing.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class SelectCardDialogListener implements DialogInterface.OnClickListener {

    static {
        ELibrary.getLibrary().i1("MTYyNQ==");
    }

    SelectCardDialogListener(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final SelectCardActivityXiuGai activity;
}
