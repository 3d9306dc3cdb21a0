/*
 * Handler that forwards every message, unchanged, to CardDetail.handleMessage, so the message
 * handling itself lives in the detail screen.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class CardDetailHandler extends Handler {
	final CardDetail detail;

	static {
		ELibrary.getLibrary().i1("MTc2OQ==");
	}

	CardDetailHandler(CardDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		detail.handleMessage(msg);
	}

}
