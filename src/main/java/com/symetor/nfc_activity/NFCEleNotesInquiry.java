/*
 * Passbook balance screen: puts NOTESINQUIRY in the "intent" extra before ReadingCard's onCreate
 * runs, then sets the title.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 电子存折查询：贴卡读卡后查询余额（NFC菜单"edunotesinquire"）
 */
public class NFCEleNotesInquiry extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 读卡后做的交易
		getIntent().putExtra("intent", NOTESINQUIRY);
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("电子存折查询");
	}
}
