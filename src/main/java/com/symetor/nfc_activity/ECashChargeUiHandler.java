/*
 * Handles bank and card-write results on the charge screen.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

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
		// what 0：银行应答；10：写卡成功（obj为新余额）；6：写卡失败
		if (msg.what == 0) {
			activity.handleLoadReply(msg);
		} else {
			// Every what other than 0 and 10, not only 6, shows the failure text; for 10 a null
			// obj becomes the text null through String.valueOf.
			activity.showResult(msg.what == 10, msg.what == 10 ? String.valueOf(msg.obj) : "写卡失败，请重新贴卡");
		}
	}
}
