/*
 * Secure-input listener for DownloadCard. It stores the entered plain text as mobileNo, which
 * DownloadCardClickListener copies into its request; show-state changes are ignored.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class DownloadCardCallbackB implements CardStateListener{

	final DownloadCard activity;

	static { ELibrary.getLibrary().i1("MTQ0MQ=="); }
	
	DownloadCardCallbackB(DownloadCard activity) {
		this.activity = activity;
	}

	@Override
	public void getShowState(boolean show) {
		
	}

	@Override
	public void getPlain(String plain) {
		activity.mobileNo = plain;
	}
}
