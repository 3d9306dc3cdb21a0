/*
 * Finishes the owning NFCReadCardBackgroundResultXiuGai on every click, whichever view was
 * clicked, so that screen closes and the previous one shows.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测读卡界面返回键的点击动作
 *
 */
class ReadCardBackClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final NFCReadCardBackgroundResultXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyMQ==");
	}
	
	ReadCardBackClickListener(NFCReadCardBackgroundResultXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
