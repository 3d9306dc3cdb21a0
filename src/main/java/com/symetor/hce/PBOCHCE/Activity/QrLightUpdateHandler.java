/*
 * Handler that passes every message's what code, without filtering, to the QR light update screen
 * so that screen can redraw its status.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * 光子支付安全信息更新的状态消息（更新中、无网络、已更新、失败）交给界面刷新
 */
class QrLightUpdateHandler extends Handler {
	final QrLightUpdateSafetyHintActivity activity;

	QrLightUpdateHandler(QrLightUpdateSafetyHintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		QrLightUpdateSafetyHintActivity.access$0(activity, msg.what);
	}
}
