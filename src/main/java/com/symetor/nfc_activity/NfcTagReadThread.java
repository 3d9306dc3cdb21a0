package com.symetor.nfc_activity;

import android.nfc.Tag;

import com.edog.ELibrary;

/**
 * Worker thread bound to one activity and the tag it is given.
 */
class NfcTagReadThread extends Thread {
	final NFCBaseActivity activity;

	private Tag tag;// 当前的tags

	static {
        ELibrary.getLibrary().i1("MTc5Mw==");
	}

	public NfcTagReadThread(NFCBaseActivity act, Tag _tag) {
        activity = act;
        this.tag = _tag;
	}

	@Override
	public void run() {
	}
}
