package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 电子存折存入：贴卡读卡（NFC菜单"edunotesstore"）
 */
public class NFCEleNotesStore extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("电子存折存入");
	}
}
