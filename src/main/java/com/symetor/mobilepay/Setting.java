/*
 * Settings screen that gives all seven menu rows one shared SettingClickListener, which therefore
 * receives every row's clicks. It also shows the HCE switch from GlobalInfo.hceEnabled with its
 * own change listener, and the cancel view has its own listener.
 */
package com.symetor.mobilepay;

import android.os.Bundle;
import android.widget.CheckBox;

import com.edog.ELibrary;

import unnamed.GlobalInfo;

public class Setting extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTM0Mg==");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		initTitleAndBottom();
		title.setText("设置");
		// 各设置项
		SettingClickListener itemListener = new SettingClickListener(this);
		findViewById(R.id.setting_password).setOnClickListener(itemListener);
		findViewById(R.id.setting_gesture).setOnClickListener(itemListener);
		findViewById(R.id.setting_mianmi).setOnClickListener(itemListener);
		findViewById(R.id.setting_update).setOnClickListener(itemListener);
		findViewById(R.id.setting_contract).setOnClickListener(itemListener);
		findViewById(R.id.setting_contact).setOnClickListener(itemListener);
		findViewById(R.id.setting_about).setOnClickListener(itemListener);
		// HCE开关
		CheckBox hceSwitch = (CheckBox) findViewById(R.id.setting_hce);
		// The initial checked state is set before the listener is attached, so it does not trigger
		// SettingCheckedListener.
		hceSwitch.setChecked(GlobalInfo.hceEnabled);
		hceSwitch.setOnCheckedChangeListener(new SettingCheckedListener(this));
		findViewById(R.id.setting_cancel).setOnClickListener(new SettingCancelListener(this));
	}

}
