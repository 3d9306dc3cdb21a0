/*
 * Keyboard state listener for the inquiry screen whose two methods are empty, so visibility
 * changes and entered text are both discarded.
 */
package com.symetor.nfc_activity;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class MainAccountInquiryStateListener implements CardStateListener {
	final NFCMainAccountInquiryXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTgwOA==");
	}

	MainAccountInquiryStateListener(NFCMainAccountInquiryXiuGai act) {
        activity = act;
	}

	@Override
	public void getShowState(boolean showState) {
	}

	@Override
	public void getPlain(String plain) {
	}

}
