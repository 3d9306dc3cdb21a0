/*
 * Click handler that hands itself to ForgetPWD.submit, carrying the activity and the string it was
 * constructed with.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ForgetPwdClickListener implements View.OnClickListener{

	private final String argument;

	final ForgetPWD activity;

	static { ELibrary.getLibrary().i1("MTQ0NQ=="); }
	
	ForgetPwdClickListener(ForgetPWD activity, String argument) {
		this.activity = activity;
		this.argument = argument;
	}

	@Override
	public void onClick(View view) {
		activity.submit(this);
	}
}
