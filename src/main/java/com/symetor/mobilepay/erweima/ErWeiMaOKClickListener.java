/*
 * Click listener for the ErWeiMaOK screen. Any click on the view it is attached to finishes that
 * screen.
 */
package com.symetor.mobilepay.erweima;

import android.view.View;

import com.edog.ELibrary;

class ErWeiMaOKClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTUzOA==");
	}
	final ErWeiMaOK okScreen;

	ErWeiMaOKClickListener(ErWeiMaOK okScreenx) {this.okScreen = okScreenx;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
		// 完成
		okScreen.finish();
	}
}
