/*
 * Charge-button handler that passes each click to submitPayment, whichever view was clicked.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

class ECashChargeClickListener implements View.OnClickListener {
	final NFCECashChargeXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwMQ==");
	}

	ECashChargeClickListener(NFCECashChargeXiuGai a) {
        activity = a;
	}

	@Override
	public void onClick(View v) {
		// 圈存
		activity.submitPayment();
	}
}
