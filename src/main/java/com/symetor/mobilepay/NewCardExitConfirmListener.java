package com.symetor.mobilepay;

import android.content.DialogInterface;

/**
 * "确定" of the exit prompt: leaves the app.
 */
class NewCardExitConfirmListener implements DialogInterface.OnClickListener {
	final NewCard2 owner;

	NewCardExitConfirmListener(NewCard2 card) {
		owner = card;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.finish();
	}
}
