/*
 * Dialog callback for the account inquiry screen: it calls resetView when the card dialog is
 * closed.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

class MainAccountInquiryDialogCallback implements DialogCallback {
	final NFCMainAccountInquiryXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwNw==");
	}

	MainAccountInquiryDialogCallback(NFCMainAccountInquiryXiuGai a) {
        activity = a;
	}

	@Override
	public void onCallback() {
		// 读卡弹出框被关闭：回到查询前的状态
		activity.resetView();
	}

}
