package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * Dialog button listener that keeps a LoadingActivityHandler but does nothing when clicked; any
 * result of the click comes from the dialog alone.
 */
class LoadingActivityDialogClickListenerC implements DialogInterface.OnClickListener{

	final LoadingActivityHandler activity;

	static { ELibrary.getLibrary().i1("MTQ2OA=="); }
	
	LoadingActivityDialogClickListenerC(LoadingActivityHandler handler) {
		this.activity = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
