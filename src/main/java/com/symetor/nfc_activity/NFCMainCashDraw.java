package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * NFC取款：贴卡读卡（NFC菜单"draw"）
 */
public class NFCMainCashDraw extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("NFC取款");
	}
}
