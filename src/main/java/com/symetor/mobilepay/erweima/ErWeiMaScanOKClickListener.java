package com.symetor.mobilepay.erweima;

import android.view.View;

import com.edog.ELibrary;

/**
 * Keeps the scan screen it was built for; each click forwards the tapped view.
 */
class ErWeiMaScanOKClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTU0NA==");
	}
	final ErWeiMaScanOK scanScreen;

	ErWeiMaScanOKClickListener(ErWeiMaScanOK scanScreenx) {this.scanScreen = scanScreenx;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
		// 返回
		scanScreen.finish();
	}
}
