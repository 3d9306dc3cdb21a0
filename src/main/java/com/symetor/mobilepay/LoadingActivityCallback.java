package com.symetor.mobilepay;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Platform callback for LoadingActivity. onFinished reports a success flag and a result object.
 */
class LoadingActivityCallback implements PlatformController.Callback{

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ2NA=="); }
	
	LoadingActivityCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(boolean success, Object result) {
		
	}
}
