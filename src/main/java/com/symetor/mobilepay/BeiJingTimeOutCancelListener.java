/*
 * Cancel button of the time-out dialog raised by BeiJingTimeOutReceiver: it only dismisses the
 * dialog, leaving the current screens open.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class BeiJingTimeOutCancelListener implements DialogInterface.OnClickListener {
	final BeiJingTimeOutReceiver receiver;

	static {
		ELibrary.getLibrary().i1("MTY4Mw==");
	}

	BeiJingTimeOutCancelListener(BeiJingTimeOutReceiver ctx) {
		receiver = ctx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
