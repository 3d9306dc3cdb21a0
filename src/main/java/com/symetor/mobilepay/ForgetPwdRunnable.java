package com.symetor.mobilepay;

import com.edog.ELibrary;

/**
 * Runnable made from a ForgetPwdClickListener. It carries a string argument of its own.
 */
class ForgetPwdRunnable implements Runnable{

	private final String argument;

	final ForgetPwdClickListener listener;

	static { ELibrary.getLibrary().i1("MTQ0Ng=="); }
	
	ForgetPwdRunnable(ForgetPwdClickListener listener, String argument) {
		this.listener = listener;
		this.argument = argument;
	}

	@Override
	public void run() {
		
	}
}
