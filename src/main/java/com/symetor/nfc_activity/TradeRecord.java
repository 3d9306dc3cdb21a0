package com.symetor.nfc_activity;

import android.os.Bundle;

import com.edog.ELibrary;

/**
 * 查询交易记录
 *
 */
public class TradeRecord extends NFCBaseActivity {

	static {
        // Runs once when the class loads, before any instance.
        ELibrary.getLibrary().i1("MTc5MQ==");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	}

	
	@Override
	protected void initTitle() {
	}


	@Override
	protected void onResume() {

	}
}
