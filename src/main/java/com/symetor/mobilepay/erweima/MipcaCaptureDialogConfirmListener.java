/*
 * Dialog button listener bound to MipcaActivityCapture. Its onClick body is just the ELibrary call
 * with the boxed button id; the capture activity is left running.
 */
package com.symetor.mobilepay.erweima;

import android.content.DialogInterface;

import com.edog.ELibrary;

class MipcaCaptureDialogConfirmListener implements DialogInterface.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTU2MQ==");
	}
	final MipcaActivityCapture capture;

	MipcaCaptureDialogConfirmListener(MipcaActivityCapture capturex) {this.capture = capturex;}

	public void onClick(DialogInterface dialog, int which) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{Integer.valueOf(which)});
	}
}
