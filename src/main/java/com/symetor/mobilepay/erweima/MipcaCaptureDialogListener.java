/*
 * Dialog button listener bound to MipcaActivityCapture. Apart from the ELibrary call, its only
 * action is finishing the capture activity, which also takes the dialog's window with it.
 */
package com.symetor.mobilepay.erweima;

import android.content.DialogInterface;

import com.edog.ELibrary;

class MipcaCaptureDialogListener implements DialogInterface.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTUzNw==");
	}
	final MipcaActivityCapture capture;

	MipcaCaptureDialogListener(MipcaActivityCapture capturex) {this.capture = capturex;}

	public void onClick(DialogInterface dialog, int which) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{Integer.valueOf(which)});
		// 相机打不开：关闭扫描
		capture.finish();
	}
}
