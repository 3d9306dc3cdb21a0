/*
 * Back or cancel button on the settings screen: finishes the Setting activity, closing it without
 * other changes.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class SettingCancelListener implements View.OnClickListener {
	final Setting setting;

	static {
		ELibrary.getLibrary().i1("MTU4MQ==");
	}

	SettingCancelListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		setting.finish();
	}
}
