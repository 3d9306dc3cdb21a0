/*
 * Dialog button handler that dismisses the dialog and finishes the OffLineCharge activity,
 * whichever button was pressed.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class OffLineChargeDialogListener implements DialogInterface.OnClickListener {

    final OffLineCharge charge;

    static {
        ELibrary.getLibrary().i1("MTY2Mg==");
    }

    OffLineChargeDialogListener(OffLineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        charge.finish();
    }

}
