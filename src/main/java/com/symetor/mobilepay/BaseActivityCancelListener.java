/*
 * Click listener bound to a BaseActivity whose onClick has an empty body, so clicks on its view
 * have no effect.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class BaseActivityCancelListener implements View.OnClickListener {
	final BaseActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY4MA==");
	}

	BaseActivityCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
