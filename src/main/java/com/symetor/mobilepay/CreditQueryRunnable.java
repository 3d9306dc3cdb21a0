package com.symetor.mobilepay;

import com.edog.ELibrary;

/**
 * Runnable that reaches CreditQuery only through the handler it holds.
 */
class CreditQueryRunnable implements Runnable {

	final CreditQueryHandler handler;

	static { ELibrary.getLibrary().i1("MTQzNw=="); }
	
	CreditQueryRunnable(CreditQueryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		
	}
}
