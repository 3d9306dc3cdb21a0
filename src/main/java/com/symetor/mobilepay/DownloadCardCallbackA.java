/*
 * Secure-input listener for DownloadCard. It stores the entered plain text as the password, which
 * DownloadCardClickListener encrypts into its first request; show-state changes are ignored.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class DownloadCardCallbackA implements CardStateListener{

	final DownloadCard activity;

	static { ELibrary.getLibrary().i1("MTQ0MA=="); }
	
	DownloadCardCallbackA(DownloadCard activity) {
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
