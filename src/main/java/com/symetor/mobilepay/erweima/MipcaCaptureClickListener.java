/*
 * Click listener for the back control of MipcaActivityCapture. Any click finishes the capture
 * activity, which stops scanning.
 */
package com.symetor.mobilepay.erweima;

import android.view.View;

import com.edog.ELibrary;

class MipcaCaptureClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTU2Mg==");
	}
	final MipcaActivityCapture capture;

	MipcaCaptureClickListener(MipcaActivityCapture capturex) {this.capture = capturex;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
		// 返回：关闭扫描
		capture.finish();
	}
}
