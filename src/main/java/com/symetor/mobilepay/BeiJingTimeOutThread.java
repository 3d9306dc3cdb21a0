/*
 * Thread run after the time-out dialog is confirmed: it takes the current foreground activity from
 * GlobalInfo and, on that activity's UI thread, finishes all activities and starts MobilePay.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.request.BTCCMWApplication;

import unnamed.GlobalInfo;

class BeiJingTimeOutThread extends Thread {
	final BeiJingTimeOutDialogListener listener;

	static {
		ELibrary.getLibrary().i1("MTY4Mg==");
	}

	BeiJingTimeOutThread(BeiJingTimeOutDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// 关闭所有界面，回到首页，由首页重新要求解锁
		final Activity front = GlobalInfo.currentActivity;
		// Activity changes must happen on the main thread, so the work is posted there instead of
		// running on this thread.
		front.runOnUiThread(new Runnable() {
			public void run() {
				BTCCMWApplication.finishAllActivity();
				front.startActivity(new Intent(front, MobilePay.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
	}
}
