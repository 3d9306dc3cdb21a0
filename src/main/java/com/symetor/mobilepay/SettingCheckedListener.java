package com.symetor.mobilepay;

import android.widget.CompoundButton;

import com.edog.ELibrary;

class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final Setting setting;

	static {
		ELibrary.getLibrary().i1("MTU4Mg==");
	}

	SettingCheckedListener(Setting setting) {
		this.setting = setting;
	}

	/**
	 * isChecked carries the button's new state, already applied when this is called.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
	}
}
