/*
 * Dialog callback that cancels the charge through cancelCharge when the card dialog closes; it
 * does not finish the screen.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

class ECashChargeDialogCallback implements DialogCallback {
	final NFCECashChargeXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTc5OQ==");
	}

	ECashChargeDialogCallback(NFCECashChargeXiuGai a) {
        activity = a;
	}

	@Override
	public void onCallback() {
		// 读卡弹出框被关闭：取消圈存
		activity.cancelCharge();
	}
}
