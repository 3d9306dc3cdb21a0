package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 信用卡取现：贴卡读卡（NFC菜单"creditcardcash"）
 */
public class NFCCreditCardCash extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("信用卡取现");
	}
}
