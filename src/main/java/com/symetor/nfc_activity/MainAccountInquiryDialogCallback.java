package com.symetor.nfc_activity;

import com.edog.ELibrary;

/**
 * Popup callback bound to the main account inquiry activity.
 */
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
	}

}
