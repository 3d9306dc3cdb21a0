/*
 * Passes every message it receives, whatever its what value, to showCreditReply on the inquiry
 * activity.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class CreditAccountHandler extends Handler {
	final CreditNFCMainAccountInquiryXiuGai activity;

	static {
        ELibrary.getLibrary().i1("MTc5Mg==");
	}
	CreditAccountHandler(CreditNFCMainAccountInquiryXiuGai a) {
        activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		// 银行的查询应答
		activity.showCreditReply(msg);
	}
}
