/*
 * Runs when the lock countdown finishes. It calls unlockInput, which resets the failure count and
 * enables drawing again.
 */
package com.symetor.lock;

import com.edog.ELibrary;

class UnlockTimeoutRunnable implements Runnable{
	final UnlockGesturePasswordActivity activity;
	
	static {
		ELibrary.getLibrary().i1("MTI4MQ==");
	}
	
	UnlockTimeoutRunnable(UnlockGesturePasswordActivity pActivity){
		this.activity = pActivity;
		
	}
	
	@Override
	public void run() {
		activity.unlockInput();
	}

}
