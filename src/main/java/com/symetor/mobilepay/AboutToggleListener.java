/*
 * Listens to an NFC toggle on the About screen and compares the requested state with the About
 * activity's NFC adapter, sending the user to the system NFC settings page when they differ.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.edog.ELibrary;

class AboutToggleListener implements CompoundButton.OnCheckedChangeListener {
	static{
		ELibrary.getLibrary().i1("MTQyMw==");
		}
	
	final About about;

	private final ToggleButton toggle;

	AboutToggleListener(About owner, ToggleButton t) {
		about = owner;
		toggle = t;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// 程序不能自己开关NFC：与NFC当前状态不同时打开系统的NFC设置
		if (about.nfcAdapter != null && isChecked != about.nfcAdapter.isEnabled()) {
			about.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
		}
	}
}
