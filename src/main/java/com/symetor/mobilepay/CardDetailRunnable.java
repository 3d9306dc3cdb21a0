package com.symetor.mobilepay;

import com.edog.ELibrary;

class CardDetailRunnable implements Runnable {
	final CardDetail detail;

	static {
		ELibrary.getLibrary().i1("MTc3OA==");
	}

	/**
	 * Stores detail once; run() executes on whatever thread invokes it.
	 */
	CardDetailRunnable(CardDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
	}

}
