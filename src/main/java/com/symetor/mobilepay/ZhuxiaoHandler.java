/*
 * Shows the result of a card cancellation request on the UI thread; status "0" counts as success.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.edog.ELibrary;


import unnamed.PlatformActionHelper;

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
		// 注销结果：status为"0"时成功，关闭本页
		boolean done = "0".equals(PlatformActionHelper.replyStatus(msg));
		Toast.makeText(zhuxiao, done ? "注销成功" : "注销失败", Toast.LENGTH_SHORT).show();
		// On failure the page stays open for another try; on success onCancelled runs before
		// finish.
		if (done) {
			zhuxiao.onCancelled();
			zhuxiao.finish();
		}
	}
}
