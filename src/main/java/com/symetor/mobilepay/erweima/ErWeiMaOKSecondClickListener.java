/*
 * Click listener for the second button of the ErWeiMaOK screen. Like the other OK listener, any
 * click finishes the screen.
 */
package com.symetor.mobilepay.erweima;

import android.view.View;

import com.edog.ELibrary;

class ErWeiMaOKSecondClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTUzOQ==");
	}
	final ErWeiMaOK okScreen;

	ErWeiMaOKSecondClickListener(ErWeiMaOK okScreenx) {this.okScreen = okScreenx;}

	public void onClick(View view) {
		ELibrary.getLibrary().i0(this, 0, new Object[]{view});
		// 返回
		okScreen.finish();
	}
}
