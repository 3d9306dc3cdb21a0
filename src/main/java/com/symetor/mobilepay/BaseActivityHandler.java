/*
 * Handler tied to a BaseActivity; its handleMessage is empty, so any message posted to it is
 * consumed without effect.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class BaseActivityHandler extends Handler {
	final BaseActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY3Ng==");
	}

	BaseActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
