package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Needs a Looper on the constructing thread; messages are delivered to that thread.
 */
class ApplyNewCardHandler extends Handler {
	final ApplyNewCardSDActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY3Mw==");
	}

	ApplyNewCardHandler(ApplyNewCardSDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}

}
