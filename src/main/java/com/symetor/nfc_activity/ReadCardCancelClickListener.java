/*
 * Every click calls readAgain on the owning NFCReadCardBackgroundResultXiuGai, so this listener
 * starts a new read rather than closing the screen.
 */
package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * 检测读卡界面取消键的点击动作
 *
 */
class ReadCardCancelClickListener implements View.OnClickListener {
	@SuppressWarnings("unused")
	final NFCReadCardBackgroundResultXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyMw==");
	}
	
	ReadCardCancelClickListener(NFCReadCardBackgroundResultXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 再读一次
		owner.readAgain();
	}
}
