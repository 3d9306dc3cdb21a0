package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

import unnamed.CardSettingsStore;

/**
 * Click listener for DownloadCard. It also holds a CardSettingsStore given at construction.
 */
class DownloadCardClickListener implements View.OnClickListener{

	private final CardSettingsStore helper;

	final DownloadCard activity;

	static { ELibrary.getLibrary().i1("MTQ0Mg=="); }
	
	DownloadCardClickListener(DownloadCard activity, CardSettingsStore helper) {
		this.activity = activity;
		this.helper = helper;
	}

	@Override
	public void onClick(View view) {
		
	}
}
