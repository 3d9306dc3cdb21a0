package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.TextView;

import com.edog.ELibrary;

/**
 * Result screen with views for the amount, payee, account, remark and date.
 */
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
	}
}
