/*
 * Routes the read thread's result codes to the charge activity. READCARDOK goes to
 * handleChargeResult, NOAID and CONNECTFAILED go to handleError, and any other code goes to
 * handleProgress.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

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
		// 读卡线程的结果
		switch (msg.what) {
		case NFCBaseActivity.READCARDOK:
			activity.handleChargeResult(msg);
			break;
		case NFCBaseActivity.NOAID:
		case NFCBaseActivity.CONNECTFAILED:
			activity.handleError(msg);
			break;
		default:
			activity.handleProgress(msg);
		}
	}
}
