package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Handles messages on the Looper of its constructing thread.
 */
class ZhuxiaoHandler extends Handler {
	final Zhuxiao zhuxiao;

	static {
		ELibrary.getLibrary().i1("MTYwMQ==");
	}

	ZhuxiaoHandler(Zhuxiao zhuxiao) {
		this.zhuxiao = zhuxiao;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
