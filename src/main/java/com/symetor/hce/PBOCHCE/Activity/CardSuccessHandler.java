/*
 * Main-thread handler for the card download success screen; only VERIFY_RESULT_MSG triggers the
 * return home, and any other message is ignored.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * 云闪付卡下载成功界面的消息：验证结果到达后回到首页
 */
class CardSuccessHandler extends Handler {
	final DownloadYunpayCardSuccessActivity activity;

	CardSuccessHandler(DownloadYunpayCardSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DownloadYunpayCardSuccessActivity.VERIFY_RESULT_MSG) {
			DownloadYunpayCardSuccessActivity.goHomePackge(activity);
		}
	}
}
