package com.symetor.mobilepay;

import android.nfc.NfcAdapter;
import android.os.Bundle;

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
