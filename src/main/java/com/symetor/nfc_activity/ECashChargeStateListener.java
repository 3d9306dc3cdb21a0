/*
 * Keyboard listener for the charge screen. It ignores visibility changes and stores the plain text
 * it receives in the activity's pin field, replacing any earlier value.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class ECashChargeStateListener implements CardStateListener {
	final NFCECashChargeXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwMA==");
	}

	ECashChargeStateListener(NFCECashChargeXiuGai act) {
        activity = act;
	}

	@Override
	public void getShowState(boolean showState) {
	}
	@Override
	public void getPlain(String plain) {
		// 键盘收起时输入的密码
		activity.pin = plain;
	}
}
