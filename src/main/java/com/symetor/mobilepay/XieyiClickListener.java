/*
 * Click listener that closes the Xieyi screen by finishing its activity.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class XieyiClickListener implements View.OnClickListener {
	final Xieyi xieyi;

	static {
		ELibrary.getLibrary().i1("MTU4Ng==");
	}

	XieyiClickListener(Xieyi xieyi) {
		this.xieyi = xieyi;
	}

	@Override
	public void onClick(View v) {
		xieyi.finish();
	}
}
