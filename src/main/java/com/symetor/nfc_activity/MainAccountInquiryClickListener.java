/*
 * Query-button handler that starts the inquiry through startInquiry on each click, with no check
 * of its own.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

class MainAccountInquiryClickListener implements View.OnClickListener {
	final NFCMainAccountInquiryXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwOQ==");
	}

	MainAccountInquiryClickListener(NFCMainAccountInquiryXiuGai a) {
        activity = a;
	}

	@Override
	public void onClick(View v) {
		// 查询
		activity.startInquiry();
	}
}
