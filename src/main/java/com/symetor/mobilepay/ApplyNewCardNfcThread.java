package com.symetor.mobilepay;

import android.nfc.Tag;

import com.edog.ELibrary;

class ApplyNewCardNfcThread extends Thread {
	final ApplyNewCardSDActivity activity;
	private final Tag tag;

	static {
		ELibrary.getLibrary().i1("MTY3NA==");
	}

	/**
	 * Keeps the Tag; work runs on a new thread only after start().
	 */
	ApplyNewCardNfcThread(ApplyNewCardSDActivity activity, Tag tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void run() {
	}
}
