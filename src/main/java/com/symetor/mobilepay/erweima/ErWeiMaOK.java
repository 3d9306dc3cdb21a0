/*
 * Shows the withdrawal card number and amount from the Intent and runs a 60-second countdown. The
 * timer reports to an ErWeiMaOKHandler, and showSeconds renders the remaining time. The done and
 * back buttons each get their own listener.
 */
package com.symetor.mobilepay.erweima;

import android.os.Bundle;
import android.widget.TextView;

import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;

/**
 * 二维码交易结果，二维码有效期倒计时：在有效期内到ATM完成取款
 */
public class ErWeiMaOK extends BaseActivity {

	/** 有效期60秒，每秒刷新一次 */
	static final long VALID_MILLIS = 60000;

	ErWeiMaOKCountdownTimer timer;
	TextView countdownView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkStartLegao(getIntent());
		// A missing extra appears as the text "null", since string concatenation converts it.
		setContentView(R.layout.erweima_ok);
		((TextView) findViewById(R.id.erweima_ok_info)).setText("取款卡号：" + getIntent().getStringExtra("cardNo") + "\n取款金额："
				+ getIntent().getStringExtra("amount") + "元");
		countdownView = (TextView) findViewById(R.id.erweima_ok_countdown);
		findViewById(R.id.erweima_ok_done).setOnClickListener(new ErWeiMaOKClickListener(this));
		findViewById(R.id.back).setOnClickListener(new ErWeiMaOKSecondClickListener(this));
		// A 1000 ms interval over VALID_MILLIS gives one tick per second for 60 seconds.
		timer = new ErWeiMaOKCountdownTimer(this, VALID_MILLIS, 1000);
		timer.setHandler(new ErWeiMaOKHandler(this));
		timer.start();
	}

	/** 剩余秒数 */
	void showSeconds(int seconds) {
		// For example, 42 shows 请在42秒内到ATM上完成取款.
		countdownView.setText("请在" + seconds + "秒内到ATM上完成取款");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here keeps the timer from ticking on after the activity is destroyed.
		timer.cancel();
	}
}
