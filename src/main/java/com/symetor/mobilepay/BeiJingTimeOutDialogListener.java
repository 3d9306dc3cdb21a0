/*
 * Confirm button of the time-out dialog: starts a BeiJingTimeOutThread, which closes every screen
 * and reopens MobilePay.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class BeiJingTimeOutDialogListener implements DialogInterface.OnClickListener {
	final BeiJingTimeOutReceiver receiver;

	static {
		ELibrary.getLibrary().i1("MTY4MQ==");
	}

	BeiJingTimeOutDialogListener(BeiJingTimeOutReceiver ctx) {
		receiver = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new BeiJingTimeOutThread(this).start();
	}
}
