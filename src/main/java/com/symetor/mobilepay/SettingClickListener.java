package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class SettingClickListener implements View.OnClickListener {
	final Setting setting;

	static {
		ELibrary.getLibrary().i1("MTU4MA==");
	}

	/**
	 * The setting reference is final and fixed at construction.
	 */
	SettingClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
	}
}
