/*
 * Title-bar back button listener: finishes the BaseActivity it was constructed with, closing that
 * screen.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class BaseActivityClickListener implements View.OnClickListener {
	final BaseActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY3OA==");
	}

	BaseActivityClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 标题栏返回
		activity.finish();
	}
}
