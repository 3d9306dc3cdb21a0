/*
 * Binder that hands a bound client the BeiJingTimeService instance it was created with, through
 * getService, for direct method calls.
 */
package com.symetor.mobilepay;

import android.os.Binder;

import com.edog.ELibrary;

public class BeiJingTimeBinder extends Binder {
	final BeiJingTimeService service;

	static {
		ELibrary.getLibrary().i1("MTY5OA==");
	}

	public BeiJingTimeBinder(BeiJingTimeService service) {
		super();
		this.service = service;
	}

	public BeiJingTimeService getService() {
		return service;
	}
}
