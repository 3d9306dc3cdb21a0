package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edog.ELibrary;

import java.util.HashMap;

import unnamed.ResponseParser;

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
		// 注销结果：成功则关闭本页
		HashMap<String, String> response = msg.obj instanceof String ? ResponseParser.parseResponse(zhuxiao, (String) msg.obj) : null;
		Toast.makeText(zhuxiao, response != null ? "注销成功" : "注销失败", Toast.LENGTH_SHORT).show();
		if (response != null) {
			zhuxiao.onCancelled();
			zhuxiao.finish();
		}
	}
}
