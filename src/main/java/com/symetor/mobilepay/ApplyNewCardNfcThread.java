/*
 * Background thread that opens a channel to the tapped NFC tag, checks whether the card carries
 * the given application ID, disconnects, and posts 1 or 0 to the activity's handler for
 * ApplyNewCardHandler to act on.
 */
package com.symetor.mobilepay;

import android.nfc.Tag;

import com.edog.ELibrary;

import unnamed.CardSession;
import unnamed.ChannelSession;
import unnamed.Logger;

class ApplyNewCardNfcThread extends Thread {
	final ApplyNewCardSDActivity activity;
	private final Tag tag;

	static {
		ELibrary.getLibrary().i1("MTY3NA==");
	}

	ApplyNewCardNfcThread(ApplyNewCardSDActivity activity, Tag tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void run() {
		// 在卡片上选择借记应用，结果交给界面的handler
		CardSession device = new CardSession(4096);
		device.tag = tag;
		ChannelSession session = new ChannelSession(device);
		boolean found = session.checkCardForAID("A000000333010101");
		// Disconnect runs whether or not the check found the application; a disconnect failure is
		// only logged, so the result is still posted.
		try {
			session.Disconnect();
		} catch (Exception e) {
			Logger.info(e.toString());
		}
		activity.handler.sendEmptyMessage(found ? 1 : 0);
	}
}
