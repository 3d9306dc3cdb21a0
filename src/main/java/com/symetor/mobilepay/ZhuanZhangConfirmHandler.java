package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Bound to the Looper of the thread that constructs it; that thread needs one.
 */
class ZhuanZhangConfirmHandler extends Handler {
	final ZhuanZhangConfirm confirm;

	static {
		ELibrary.getLibrary().i1("MTU4OA==");
	}

	ZhuanZhangConfirmHandler(ZhuanZhangConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
