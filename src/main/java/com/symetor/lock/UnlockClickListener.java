/*
 * Click handler for the forgot-pattern text on the unlock screen. It calls forgetPattern, which
 * removes the gesture lock.
 */
package com.symetor.lock;

import android.view.View;

import com.edog.ELibrary;

class UnlockClickListener implements View.OnClickListener{
	final UnlockGesturePasswordActivity activity;
	
	static {
		ELibrary.getLibrary().i1("MTI4Mg==");
	}
	
	UnlockClickListener(UnlockGesturePasswordActivity pActivity){
		this.activity = pActivity;
		
	}
	
	@Override
	public void onClick(View v) {
		activity.forgetPattern();
	}
}
