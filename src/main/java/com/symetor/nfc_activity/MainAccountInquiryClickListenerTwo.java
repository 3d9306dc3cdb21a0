/*
 * Cancel-button handler that closes the inquiry screen with finish and does no other cleanup.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

class MainAccountInquiryClickListenerTwo implements View.OnClickListener {
	final NFCMainAccountInquiryXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgxMA==");
	}

	MainAccountInquiryClickListenerTwo(NFCMainAccountInquiryXiuGai a) {
        activity = a;
	}

	@Override
	public void onClick(View v) {
		// 取消
		activity.finish();
	}
}
