/*
 * Delivers a light-pay result code, carried as the message's what value, to
 * QR_LIGHTKeyModel.Util.reportLightPayResult on the thread this handler was created on.
 */
package com.symetor.hce.PBOCHCE.db;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class LightPayHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTE2MA==");
	}

	@Override
	public void handleMessage(Message msg) {
		QR_LIGHTKeyModel.Util.reportLightPayResult(msg.what);
	}
}
