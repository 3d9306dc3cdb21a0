/*
 * Forwards LockPatternView events to UnlockGesturePasswordActivity. A new drawing cancels the
 * pending clear, and a finished one goes to checkPattern. Cell-added and cleared events are
 * ignored.
 */
package com.symetor.lock;

import com.edog.ELibrary;
import com.way.view.PatternCell;
import com.way.view.PatternListener;

import java.util.List;

class UnlockPatternListener implements PatternListener{
	final UnlockGesturePasswordActivity activity;
	
	static {
		ELibrary.getLibrary().i1("MTI4MA==");
	}
	
	UnlockPatternListener(UnlockGesturePasswordActivity pActivity){
		this.activity = pActivity;
		
	}
	
	@Override
	public void onPatternStart() {
		activity.onPatternStarted();
	}
	
	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
		activity.checkPattern(pattern);
	}

	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {

	}
 
	@Override
	public void onPatternCleared() {

	}
	
	private void resetPattern(){
	}

}
