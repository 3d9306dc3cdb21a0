/*
 * DialogCallback whose onCallback finishes the owning NFCReadCardBackgroundResultXiuGai, closing
 * that screen instead of resetting it.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

/**
 * 读卡界面的回调
 *
 */
class ReadCardCallback implements DialogCallback {
	@SuppressWarnings("unused")
	final NFCReadCardBackgroundResultXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyMA==");
	}
	
	ReadCardCallback(NFCReadCardBackgroundResultXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onCallback() {
		// 贴卡提示被关闭：退出
		owner.finish();
	}
}
