package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * The implicit Handler() constructor binds to the creating thread's Looper.
 */
class ECashChargeUiHandler extends Handler {
	final NFCECashChargeXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwNQ==");
	}

	ECashChargeUiHandler(NFCECashChargeXiuGai a) {
        activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
