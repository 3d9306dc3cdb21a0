/*
 * Receives the NFC read result on the UI thread: message what 1 hands off to the activity's
 * onApplyFinished, and any other value hides the card dialog and shows a read-failure toast.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

import unnamed.ToastUtil;

class ApplyNewCardHandler extends Handler {
	final ApplyNewCardSDActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY3Mw==");
	}

	ApplyNewCardHandler(ApplyNewCardSDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 1：读到卡片上的借记应用；否则提示读卡失败
		if (msg.what == 1) {
			activity.onApplyFinished();
		} else {
			activity.cardDialog.hideDialog();
			ToastUtil.show(activity, "读卡失败，请重新贴卡");
		}
	}

}
