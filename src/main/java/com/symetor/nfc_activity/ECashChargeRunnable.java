/*
 * Runnable that calls writeCard on the activity, on whichever thread runs it.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

class ECashChargeRunnable implements Runnable {
	final NFCECashChargeXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwNg==");
	}

	ECashChargeRunnable(NFCECashChargeXiuGai a) {
        activity = a;
	}

	@Override
	public void run() {
		activity.writeCard();
	}

}
