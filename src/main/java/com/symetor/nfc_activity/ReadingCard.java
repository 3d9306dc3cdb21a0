package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.Logger;

/**
 * NFC卡读取主页面
 */
public class ReadingCard extends NFCBaseActivity {
	public static boolean cardRead = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_nfc_before);

		// 初始化界面标题信息
		initTitle();
		((TextView) findViewById(R.id.title_middle)).setText("NFC读卡");
		((TextView) findViewById(R.id.tx_paybytype)).setText("请将银行IC卡贴在手机背面");

		// The "intent" extra defaults to 0 when absent and is passed to the handler.
		int intentType = getIntent().getIntExtra("intent", 0);
		this.trade_type = 0;

		/** 初始化handler */
		NFChandler = new ReadingCardHandler(this, intentType);
		Logger.debug("ReadingCard on create");
		// Handles any tag in the launching intent immediately, as later intents are.
		onNewIntent(getIntent());
		Logger.debug("ReadingCard on create finish");
	}

}
