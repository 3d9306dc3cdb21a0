package com.symetor.nfc_activity;

import android.nfc.Tag;

import com.edog.ELibrary;

class BaseReadCardThread extends Thread {
	final NFCBaseActivity owner;
	
	private final Tag tag;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg1NA==");
	}
	
	/**
	 * Work leaves the caller's thread only if start() is called, not run().
	 */
	BaseReadCardThread(NFCBaseActivity activity, Tag tag) {
		owner = activity;
		this.tag = tag;
	}
	
	@Override
	public void run() {
		
	}
}
