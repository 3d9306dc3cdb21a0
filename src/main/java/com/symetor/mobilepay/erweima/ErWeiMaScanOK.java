/*
 * Displays the scanned text passed in the result extra; the back and confirm buttons each get
 * their own instance of the same listener class.
 */
package com.symetor.mobilepay.erweima;

import android.os.Bundle;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;

/**
 * 扫描成功：显示扫出的二维码内容（result），可接着二维码取款
 */
public class ErWeiMaScanOK extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStartLegao(getIntent());
		setContentView(R.layout.erweima_scan_ok);
		((TextView) findViewById(R.id.scan_result)).setText(getIntent().getStringExtra("result"));
		findViewById(R.id.back).setOnClickListener(new ErWeiMaScanOKClickListener(this));
		findViewById(R.id.scan_confirm).setOnClickListener(new ErWeiMaScanOKClickListener(this));
	}
}
