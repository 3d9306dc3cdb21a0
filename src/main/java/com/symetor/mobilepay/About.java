package com.symetor.mobilepay;

import android.nfc.NfcAdapter;
import android.os.Bundle;

import com.edog.ELibrary;

import unnamed.ChannelSession;
import unnamed.ChannelSessionFactory;
import unnamed.GlobalInfo;

public class About extends BaseActivity {
	static {
		ELibrary.getLibrary().i1("MTMxNQ==");
	}

	NfcAdapter nfcAdapter;
	private ChannelSession cryptoHelper = ChannelSessionFactory.getSession(GlobalInfo.channelConfig);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onResume() {
		
	}
}
