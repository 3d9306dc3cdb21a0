/*
 * Credit card cash screen: puts CREDITCASH in the "intent" extra before ReadingCard's onCreate
 * runs, then sets the title.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 信用卡取现：贴卡读卡后输入并提交交易（NFC菜单"creditcardcash"）
 */
public class NFCCreditCardCash extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 读卡后做的交易
		getIntent().putExtra("intent", CREDITCASH);
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("信用卡取现");
	}
}
