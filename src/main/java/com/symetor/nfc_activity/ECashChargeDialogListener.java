/*
 * Button listener for the charge screen's alert dialogs: whichever button is pressed, it only
 * dismisses the dialog and does not notify the activity.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

class ECashChargeDialogListener implements DialogInterface.OnClickListener {
	final NFCECashChargeXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwNA==");
	}

	ECashChargeDialogListener(NFCECashChargeXiuGai a) {
        activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}

}
