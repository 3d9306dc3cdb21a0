package com.symetor.safe.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edog.ELibrary;

public class NetWorkBroadcastReceiver extends BroadcastReceiver {
	static {
		// Runs once, when the receiver class is first loaded.
		ELibrary.getLibrary().i1("MTg3OQ==");
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
