/*
 * Runnable that CreateGesturePasswordActivity posts with a delay; when it fires, the activity's
 * hideTip clears the wrong pattern and restores the tip.
 */
package com.symetor.lock;

import com.edog.ELibrary;

class ActivityRunnable implements Runnable {
	final CreateGesturePasswordActivity activity;
	
	static {
		ELibrary.getLibrary().i1("MTI3Ng==");
	}
	
	ActivityRunnable(CreateGesturePasswordActivity pActivity){
		this.activity=pActivity;
		
	}
	
	@Override
	public void run() {
		activity.hideTip();
	}
}
