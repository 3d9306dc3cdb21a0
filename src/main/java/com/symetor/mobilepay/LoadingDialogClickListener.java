/*
 * Dialog button handler that posts code 100 to finishHandler. This moves past the loading screen
 * without a network check, the same as a successful start.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class LoadingDialogClickListener implements DialogInterface.OnClickListener{

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ3NQ=="); }
	
	LoadingDialogClickListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 使用贴心充：不联网，直接进入
		activity.finishHandler.sendEmptyMessage(100);
	}
}
