/*
 * NFC withdrawal screen: puts DRAW in the "intent" extra before ReadingCard's onCreate runs, then
 * sets the title.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * NFC取款：贴卡读卡后输入并提交交易（NFC菜单"draw"）
 */
public class NFCMainCashDraw extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 读卡后做的交易
		getIntent().putExtra("intent", DRAW);
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("NFC取款");
	}
}
