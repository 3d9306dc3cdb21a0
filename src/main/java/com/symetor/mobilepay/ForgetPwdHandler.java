package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Handler for ForgetPWD, bound to the constructing thread's looper.
 */
class ForgetPwdHandler extends Handler{

	final ForgetPWD activity;

	static { ELibrary.getLibrary().i1("MTQ0Mw=="); }
	
	ForgetPwdHandler(ForgetPWD activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		
		
	}
}
