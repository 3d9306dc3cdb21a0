/*
 * Title-bar settings button listener: opens the Setting screen through the activity's
 * myStartActvity, with the same false and 0 arguments the other listeners here pass.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class BaseActivityTapListener implements View.OnClickListener {
	final BaseActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY3OQ==");
	}

	BaseActivityTapListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 标题栏设置
		activity.myStartActvity(new Intent(activity, Setting.class), false, 0);
	}
}
