/*
 * Passbook deposit screen: puts NOTESSTORE in the "intent" extra before ReadingCard's onCreate
 * runs, then sets the title.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 电子存折存入：贴卡读卡后输入并提交交易（NFC菜单"edunotesstore"）
 */
public class NFCEleNotesStore extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 读卡后做的交易
		getIntent().putExtra("intent", NOTESSTORE);
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("电子存折存入");
	}
}
