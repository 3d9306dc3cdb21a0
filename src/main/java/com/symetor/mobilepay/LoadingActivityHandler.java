package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Handler for LoadingActivity, bound to the constructing thread's looper.
 */
class LoadingActivityHandler extends Handler{

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ2NQ=="); }
	
	LoadingActivityHandler(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		
	}
}
