/*
 * Account-row handler: it fires a click on the add_account view, so the row does exactly what that
 * view's own listener does.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

class MainAccountInquiryClickListenerThree implements View.OnClickListener {
	final NFCMainAccountInquiryXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgxMQ==");
	}

	MainAccountInquiryClickListenerThree(NFCMainAccountInquiryXiuGai a) {
        activity = a;
	}

	@Override
	public void onClick(View v) {
		// 账户栏：与选择账户相同
		activity.findViewById(R.id.add_account).performClick();
	}
}
