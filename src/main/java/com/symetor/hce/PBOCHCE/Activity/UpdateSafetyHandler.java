/*
 * Handler that forwards every message's what code, unfiltered, to the safety update screen, which
 * chooses the status to show.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * 安全信息更新的状态消息（更新中、无网络、已更新、失败）交给界面刷新
 */
class UpdateSafetyHandler extends Handler {
	final UpdateSafetyHintActivity activity;

	UpdateSafetyHandler(UpdateSafetyHintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		UpdateSafetyHintActivity.access$0(activity, msg.what);
	}
}
