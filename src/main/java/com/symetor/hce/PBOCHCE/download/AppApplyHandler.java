/*
 * Passes the reply to a debit card's SMS-code request to DebitModel.appApplyResult on the
 * handler's thread; each DebitModel creates its own instance.
 */
package com.symetor.hce.PBOCHCE.download;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class AppApplyHandler extends Handler {
	final DebitModel debitModel;
	static {
		ELibrary.getLibrary().i1("MTE2Ng==");
	}
	AppApplyHandler(DebitModel debitModel) {
		this.debitModel = debitModel;
	}

	@Override
	public void handleMessage(Message msg) {
		debitModel.appApplyResult(msg);
	}
}
