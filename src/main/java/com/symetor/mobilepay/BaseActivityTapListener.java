package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class BaseActivityTapListener implements View.OnClickListener {
	final BaseActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY3OQ==");
	}

	/**
	 * The activity reference is fixed here for the listener's lifetime.
	 */
	BaseActivityTapListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
