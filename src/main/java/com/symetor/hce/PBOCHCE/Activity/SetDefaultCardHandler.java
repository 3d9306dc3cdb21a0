/*
 * Handler for the default card screen that redraws its list through the activity's adapter.
 */
package com.symetor.hce.PBOCHCE.Activity;

import android.os.Handler;
import android.os.Message;

/**
 * 默认卡设置完成（SD卡1015、云闪付卡1016）后刷新列表
 */
class SetDefaultCardHandler extends Handler {
	final SetDefaultCardActivity activity;

	SetDefaultCardHandler(SetDefaultCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1015:
		case 1016:
			SetDefaultCardActivity.access$0(activity).notifyDataSetChanged();
			break;
		// Other codes are ignored, so the list stays as it was.
		default:
			break;
		}
	}
}
