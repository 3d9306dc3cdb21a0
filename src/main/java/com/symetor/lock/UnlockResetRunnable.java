/*
 * Posted one second after a wrong unlock drawing. It clears the drawing from the view through the
 * activity.
 */
package com.symetor.lock;

import com.edog.ELibrary;

class UnlockResetRunnable implements Runnable{
	final UnlockGesturePasswordActivity activity;
	
	static {
		ELibrary.getLibrary().i1("MTI3OQ==");
	}
	
	UnlockResetRunnable(UnlockGesturePasswordActivity pActivity){
		this.activity = pActivity;
		
	}

	@Override
	public void run() {
		activity.clearPattern();
	}

}
