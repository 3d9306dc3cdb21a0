/*
 * Thread subclass whose run method returns at once without doing any work.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

class BackgroundThread extends Thread {
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg0OQ==");
	}
	
	@Override
	public void run() {
		
	}
}
