/*
 * A dialog click listener whose outer object is a SelectCardPopupListener. Its onClick neither
 * dismisses the dialog nor changes any state.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class SelectCardPopupDialogListener implements DialogInterface.OnClickListener {

    static {
        ELibrary.getLibrary().i1("MTYyMw==");
    }

    SelectCardPopupDialogListener(SelectCardPopupListener listener) {
        this.outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final SelectCardPopupListener outer;
}
