/*
 * Timer task bound to a BeiJingTimeService; its run body is empty, so scheduling it performs no
 * work.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import java.util.TimerTask;

class BeiJingTimeTask extends TimerTask {
	final BeiJingTimeService service;

	static {
		ELibrary.getLibrary().i1("MTY5MA==");
	}

	BeiJingTimeTask(BeiJingTimeService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
	}
}
