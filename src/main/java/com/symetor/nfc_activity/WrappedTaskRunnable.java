/*
 * Runnable holding a CreditAccountHandler; its run returns at once without using it.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

class WrappedTaskRunnable implements Runnable {
	@SuppressWarnings("unused")
	final CreditAccountHandler owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgxOA==");
	}
	
	WrappedTaskRunnable(CreditAccountHandler handler) {
		owner = handler;
	}
	
	@Override
	public void run() {
		
	}
}
