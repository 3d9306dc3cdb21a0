/*
 * Handles the server reply to a withdrawal submit. Status "0" shows the result on ErWeiMa_xiugai;
 * any other status opens a dialog offering retry, which resubmits, or cancel, which finishes the
 * screen.
 */
package com.symetor.mobilepay.erweima;

import android.os.Handler;
import android.app.AlertDialog;
import android.os.Message;

import unnamed.PlatformActionHelper;

import com.edog.ELibrary;

class ErWeiMaXiuGaiSecondHandler extends Handler {
	static {
		ELibrary.getLibrary().i1("MTU1Mw==");
	}
	final ErWeiMa_xiugai xiugaiScreen;

	ErWeiMaXiuGaiSecondHandler(ErWeiMa_xiugai xiugaiScreenx) {this.xiugaiScreen = xiugaiScreenx;}

	@Override
	public void handleMessage(Message msg) {
		ELibrary.getLibrary().i0(this, 2, new Object[]{msg});
		// 服务器应答：arg1为1时obj为应答报文，status为"0"时成功
		String status = PlatformActionHelper.replyStatus(msg);
		// "0".equals(status) is false for null, so a reply without a status is treated as a
		// failure.
		if ("0".equals(status)) {
			xiugaiScreen.showResult();
		} else {
			new AlertDialog.Builder(xiugaiScreen).setTitle("提示").setMessage("取款失败，请稍后再试")
					.setPositiveButton("重试", new ErWeiMaXiuGaiSecondHandlerDialogRetryListener(this))
					.setNegativeButton("取消", new ErWeiMaXiuGaiSecondHandlerDialogCancelListener(this)).show();
		}
	}
}
