package com.symetor.mobilepay;

import com.edog.ELibrary;

class BeiJingTimeOutThread extends Thread {
	final BeiJingTimeOutDialogListener listener;

	static {
		ELibrary.getLibrary().i1("MTY4Mg==");
	}

	/**
	 * Holds the dialog listener given here, fixed for the thread's lifetime.
	 */
	BeiJingTimeOutThread(BeiJingTimeOutDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
	}
}
