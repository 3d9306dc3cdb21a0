/*
 * Shows the QR text passed in the "result" extra and takes a withdrawal amount. The back and
 * confirm buttons share one ErWeiMaScanOKAtmDriveClickListener built from this activity.
 * amountInput is package-visible and is set before that listener is attached.
 */
package com.symetor.mobilepay.erweima;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;

/**
 * 二维码取款（ATM）确认：显示扫出的二维码内容，输入取款金额
 */
public class ErWeiMaScanOK_atmDrive extends BaseActivity {

	EditText amountInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStartLegao(getIntent());
		setContentView(R.layout.erweima_atm);
		((TextView) findViewById(R.id.erweima_atm_code)).setText(getIntent().getStringExtra("result"));
		amountInput = (EditText) findViewById(R.id.erweima_atm_amount);
		ErWeiMaScanOKAtmDriveClickListener listener = new ErWeiMaScanOKAtmDriveClickListener(this);
		findViewById(R.id.back).setOnClickListener(listener);
		findViewById(R.id.erweima_atm_confirm).setOnClickListener(listener);
	}
}
