/*
 * On each broadcast it receives, refreshes NetHelper's shared availability flag and, when offline,
 * shows the network-settings dialog on GlobalInfo.currentActivity if one is set.
 */
package com.symetor.safe.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edog.ELibrary;

import unnamed.GlobalInfo;

public class NetWorkBroadcastReceiver extends BroadcastReceiver {
	static {
		ELibrary.getLibrary().i1("MTg3OQ==");
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		NetHelper.netIsAvaiable = NetHelper.networkIsAvaiable(context);
		// 网络断开时在当前界面上提示设置网络
		if (!NetHelper.netIsAvaiable && GlobalInfo.currentActivity != null) {
			NetHelper.SetNetWork(GlobalInfo.currentActivity);
		}
	}
}
