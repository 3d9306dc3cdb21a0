/*
 * First-run screen: the start button stores first_use as true and closes the screen with result
 * 1002.
 */
package com.symetor.ui;

import android.os.Bundle;
import android.view.View;

import com.symetor.hce.PBOCHCE.util.PreferenceUtils;
import com.symetor.mobilepay.BaseActivity;
import com.symetor.mobilepay.R;

/**
 * 第一次使用的欢迎界面：开始使用后记下已使用过，返回1002让主界面把本程序设为默认的HCE支付程序
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// The start button is the only click this screen handles.
		findViewById(R.id.welcome_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		PreferenceUtils.setPrefBoolean(this, "first_use", true);
		// Leaving with back instead returns the default canceled result and stores nothing.
		setResult(1002);
		finish();
	}
}
