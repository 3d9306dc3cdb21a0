/*
 * Dialog button listener reached from CardDetailHandler: it dismisses the dialog and then finishes
 * the card detail screen through the handler's detail reference.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class CardDetailDialogListener implements DialogInterface.OnClickListener {
	final CardDetailHandler handler;

	static {
		ELibrary.getLibrary().i1("MTc3Ng==");
	}

	CardDetailDialogListener(CardDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.detail.finish();
	}

}
