package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * The implicit Handler() binds to the creating thread's Looper.
 */
class ECashChargeHandler extends Handler {
	final NFCECashChargeXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwMw==");
	}
	ECashChargeHandler(NFCECashChargeXiuGai a) {
        activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
