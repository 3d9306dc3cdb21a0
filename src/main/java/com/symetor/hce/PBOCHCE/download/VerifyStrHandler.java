/*
 * Passes the reply to the SMS-code verification request of a debit application to
 * DebitModel.verifyStrResult on the handler's thread; each DebitModel creates one instance.
 */
package com.symetor.hce.PBOCHCE.download;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class VerifyStrHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTE2Nw==");
	}

	final DebitModel debitModel;

	VerifyStrHandler(DebitModel model) {
		debitModel = model;
	}

	@Override
	public void handleMessage(Message msg) {
		debitModel.verifyStrResult(msg);
	}
}
