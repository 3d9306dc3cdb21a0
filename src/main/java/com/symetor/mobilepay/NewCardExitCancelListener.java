package com.symetor.mobilepay;

import android.content.DialogInterface;

/**
 * "取消" of the exit prompt: closes the prompt.
 */
class NewCardExitCancelListener implements DialogInterface.OnClickListener {
	final NewCard2 owner;

	NewCardExitCancelListener(NewCard2 card) {
		owner = card;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
