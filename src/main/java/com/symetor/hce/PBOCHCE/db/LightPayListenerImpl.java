/*
 * Receives a light-pay result code from PaymentHelper and passes it to Util.postLightPayResult,
 * which queues it on LightPayHandler.
 */
package com.symetor.hce.PBOCHCE.db;

import com.edog.ELibrary;
import com.calbenor.util.ResultCallback;

class LightPayListenerImpl implements ResultCallback {
	static {
		ELibrary.getLibrary().i1("MTE2MQ==");
	}

	@Override
	public void onResult(int code) {
		QR_LIGHTKeyModel.Util.postLightPayResult(code);
	}
}
