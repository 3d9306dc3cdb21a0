/*
 * Shows the app name with its version, plus an NFC toggle that is enabled only when the device has
 * an NFC adapter. onCreate attaches listener objects to the toggle and to two rows. onResume
 * re-reads the adapter each time the screen comes to the front, so the toggle follows the system
 * NFC setting.
 */
package com.symetor.mobilepay;

import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.edog.ELibrary;

import unnamed.ChannelSession;
import unnamed.ChannelFactory;
import unnamed.GlobalInfo;

public class About extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTMxNQ==");
	}

	NfcAdapter nfcAdapter;
	private ChannelSession cryptoHelper = ChannelFactory.create(GlobalInfo.channelConfig);
	private ToggleButton nfcToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initTitleAndBottom();
		title.setText("关于");
		// 程序名称与版本
		String version = "";
		try {
			// If the package lookup fails, the version stays "" and the label shows the app name
			// followed by a single space.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		((TextView) findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " " + version);
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		nfcToggle = (ToggleButton) findViewById(R.id.about_nfc);
		// 没有NFC的手机不能开关
		nfcToggle.setEnabled(nfcAdapter != null);
		nfcToggle.setOnCheckedChangeListener(new AboutToggleListener(this, nfcToggle));
		findViewById(R.id.about_service).setOnClickListener(new AboutClickListener(this));
		findViewById(R.id.about_more).setOnClickListener(new AboutClickListener2(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 开关显示NFC当前的状态（从系统设置回来时也刷新）
		nfcToggle.setChecked(nfcAdapter != null && nfcAdapter.isEnabled());
	}
}
