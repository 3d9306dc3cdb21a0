/*
 * Secure-input listener for ForgetPWD that stores the entered plain text in the activity's
 * password field; show-state changes are ignored.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class ForgetPwdCallback implements CardStateListener{

	final ForgetPWD activity;

	static { ELibrary.getLibrary().i1("MTQ0NA=="); }
	
	ForgetPwdCallback(ForgetPWD activity) {
		this.activity = activity;
	}

	@Override
	public void getShowState(boolean show) {
		
	}

	@Override
	public void getPlain(String plain) {
		activity.password = plain;
	}
}
