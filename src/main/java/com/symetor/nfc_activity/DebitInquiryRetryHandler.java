/*
 * Handler tied to DebitNFCMainAccountInquiryXiuGai; handleMessage returns without reading the
 * message, so posted messages change nothing.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class DebitInquiryRetryHandler extends Handler {
	@SuppressWarnings("unused")
	final DebitNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg0Nw==");
	}
	
	DebitInquiryRetryHandler(DebitNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
	}
}
