/*
 * Runs BaseReadCardThread.readBankCard off the UI thread and posts the code to NFChandler, which
 * must not be null; unlike BaseReadCardThread.run it neither skips a null tag nor sets
 * readCardFinish.
 */
package com.symetor.nfc_activity;

import android.nfc.Tag;

import com.edog.ELibrary;

/**
 * 在后台运行读卡动作
 *
 */
class ReadCardThread extends Thread {
	final NFCReadCardBackgroundResultXiuGai owner;
	private final Tag tag;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgxNw==");
	}
	
	ReadCardThread(NFCReadCardBackgroundResultXiuGai activity, Tag tag) {
		owner = activity;
		this.tag = tag;
	}
	
	@Override
	public void run() {
		// 按银行卡读卡，结果交给结果界面的handler
		int result = BaseReadCardThread.readBankCard(tag);
		owner.NFChandler.sendEmptyMessage(result);
	}
}
