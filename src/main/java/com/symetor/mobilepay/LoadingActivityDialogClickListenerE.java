package com.symetor.mobilepay;

import android.content.DialogInterface;

/**
 * Dialog button listener built with a LoadingActivityHandler; clicking runs no code of its own.
 */
class LoadingActivityDialogClickListenerE implements DialogInterface.OnClickListener{

	final LoadingActivityHandler activity;

	LoadingActivityDialogClickListenerE(LoadingActivityHandler handler) {
		this.activity = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
