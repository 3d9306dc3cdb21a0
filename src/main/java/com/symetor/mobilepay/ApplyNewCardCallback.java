/*
 * Dialog callback for the card-reading screen: when the read-card dialog's button fires, it hides
 * that dialog on the owning activity.
 */
package com.symetor.mobilepay;

import com.symetor.nfc_activity.DialogCallback;
import com.edog.ELibrary;

class ApplyNewCardCallback implements DialogCallback {
	final ApplyNewCardSDActivity activity;

	static {
		ELibrary.getLibrary().i1("MTYwOA==");
	}

	ApplyNewCardCallback(ApplyNewCardSDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback() {
		// 读卡框的按钮：关闭读卡框
		activity.cardDialog.hideDialog();
	}
}
