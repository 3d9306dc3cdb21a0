/*
 * Handler tied to CreditNFCMainAccountInquiryXiuGai; handleMessage returns without reading the
 * message, so messages posted to it change nothing.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class CreditInquiryRetryHandler extends Handler {
	@SuppressWarnings("unused")
	final CreditNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzOQ==");
	}
	
	CreditInquiryRetryHandler(CreditNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
	}
}
