/*
 * Transfer result screen that only displays the amount, payee name, account, remark and date it
 * receives as intent extras, and gives its button to ZhuanZhangOKClickListener.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.TextView;

import com.edog.ELibrary;

public class ZhuanZhangOK extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM1MQ==");
	}
	TextView amountView;
	TextView payeeNameView;
	TextView payeeAccountView;
	TextView remarkView;
	TextView dateView;

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.zhuanzhang_ok);
		// 转账信息由确认页带来
		amountView = (TextView) findViewById(R.id.zhuanzhang_ok_amount);
		payeeNameView = (TextView) findViewById(R.id.zhuanzhang_ok_name);
		payeeAccountView = (TextView) findViewById(R.id.zhuanzhang_ok_account);
		remarkView = (TextView) findViewById(R.id.zhuanzhang_ok_remark);
		dateView = (TextView) findViewById(R.id.zhuanzhang_ok_date);
		// Each extra is concatenated into the label, so a missing one appears as "null" after the
		// prefix.
		amountView.setText("转账金额：" + getIntent().getStringExtra("amount") + "元");
		payeeNameView.setText("收款人：" + getIntent().getStringExtra("payeeName"));
		payeeAccountView.setText("收款账号：" + getIntent().getStringExtra("payeeAccount"));
		remarkView.setText("附言：" + getIntent().getStringExtra("remark"));
		// date is whatever string ZhuanZhangConfirm.showResult received; nothing is reformatted
		// here.
		dateView.setText("转账时间：" + getIntent().getStringExtra("date"));
		findViewById(R.id.zhuanzhang_ok_button).setOnClickListener(new ZhuanZhangOKClickListener(this));
	}
}
