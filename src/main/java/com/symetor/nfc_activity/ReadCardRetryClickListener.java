/*
 * Every click calls readAgain on the owning NFCReadCardBackgroundResultXiuGai, starting a new read
 * on the same screen.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测读卡界面重试键的点击动作
 *
 */
class ReadCardRetryClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final NFCReadCardBackgroundResultXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyMg==");
	}
	
	ReadCardRetryClickListener(NFCReadCardBackgroundResultXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 换卡
		owner.readAgain();
	}
}
