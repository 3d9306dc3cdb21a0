package com.symetor.nfc_activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 修改支付密码：贴卡读卡（NFC菜单"passchange"）
 */
public class NFCPasswdchangePayPSW extends ReadingCard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_middle)).setText("修改支付密码");
	}
}
