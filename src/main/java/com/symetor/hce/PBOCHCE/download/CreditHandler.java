/*
 * Passes every reply of a credit-card application to CreditModel.handleResult on the handler's
 * thread; each CreditModel creates one instance.
 */
package com.symetor.hce.PBOCHCE.download;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class CreditHandler extends Handler {
	final CreditModel creditModel;

	static {
		ELibrary.getLibrary().i1("MTE2NQ==");
	}

	CreditHandler(CreditModel creditModel) {
		this.creditModel = creditModel;
	}

	@Override
	public void handleMessage(Message msg) {
		creditModel.handleResult(msg);
	}
}
