package com.symetor.mobilepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.edog.ELibrary;

public class BeiJingTimeOutReceiver extends BroadcastReceiver {

	static {
		ELibrary.getLibrary().i1("MTMxOA==");
	}
	
	DialogInterface.OnClickListener confirmListener = new BeiJingTimeOutDialogListener(
			this);

	DialogInterface.OnClickListener cancelListener = new BeiJingTimeOutCancelListener(
			this);

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
