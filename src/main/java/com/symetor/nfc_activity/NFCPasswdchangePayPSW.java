/*
 * Payment password change screen: puts PASSCHANGE in the "intent" extra before ReadingCard's
 * onCreate runs, then sets the title.
 */
package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 修改支付密码：贴卡读卡后输入并提交交易（NFC菜单"passchange"）
 */
public class NFCPasswdchangePayPSW extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 读卡后做的交易
		getIntent().putExtra("intent", PASSCHANGE);
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("修改支付密码");
	}
}
