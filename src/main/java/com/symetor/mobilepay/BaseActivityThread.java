/*
 * Thread holding a BaseActivity reference; run is empty, so starting it ends immediately.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class BaseActivityThread extends Thread {
	final BaseActivity activity;

	static {
		ELibrary.getLibrary().i1("MTY3Nw==");
	}

	BaseActivityThread(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
