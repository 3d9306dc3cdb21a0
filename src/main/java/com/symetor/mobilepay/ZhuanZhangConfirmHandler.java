/*
 * Handles the server reply to a transfer on the UI thread: status "0" shows the result with the
 * current time, and anything else shows a failure toast and enables the submit button again.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import unnamed.PlatformActionHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.edog.ELibrary;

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
		// 服务器应答：arg1为1时obj为应答报文，status为"0"时转账成功
		String status = PlatformActionHelper.replyStatus(msg);
		if ("0".equals(status)) {
			// The time is taken on this device when the reply arrives, formatted as yyyy-MM-dd
			// HH:mm:ss in the default time zone.
			confirm.showResult(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		} else {
			confirm.showMyToast("转账失败，请稍后再试");
			confirm.findViewById(R.id.zhuanzhang_confirm_submit).setEnabled(true);
		}
	}
}
