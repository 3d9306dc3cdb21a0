/*
 * Switch listener on the settings screen that turns HCE on or off: it updates the in-memory flag
 * in GlobalInfo and persists the same value.
 */
package com.symetor.mobilepay;

import android.widget.CompoundButton;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.util.PreferenceUtils;

import unnamed.GlobalInfo;

class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final Setting setting;

	static {
		ELibrary.getLibrary().i1("MTU4Mg==");
	}

	SettingCheckedListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// 启用或关闭HCE
		GlobalInfo.hceEnabled = isChecked;
		// Saved under hce_enabled in preferences so the choice outlives this process; GlobalInfo
		// holds it only in memory.
		PreferenceUtils.setPrefBoolean(setting, "hce_enabled", isChecked);
	}
}
