/*
 * Checks connectivity and prompts the user to restore it. networkIsAvaiable reports whether the
 * active network is available. SetNetWork shows a dialog that opens wireless settings, checks
 * again, or closes. getAPNType classifies the active network. netIsAvaiable is a shared flag
 * written by the refresh button and by NetWorkBroadcastReceiver.
 */
package com.symetor.safe.phone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.edog.ELibrary;

public class NetHelper	{
	private static final int CMWAP = 2;
	private static final int CMNET = 3;
	private static final int WIFI = 1;
	public NetHelper() {
	}

	public static boolean networkIsAvaiable(Context context){

		boolean flag = false;
		// An exception, a missing service or no active network all give false.
		try {
			ConnectivityManager localConnectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
			if(localConnectivityManager != null){
				NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
				if(localNetworkInfo != null){
					flag = localNetworkInfo.isAvailable();
				}
			}
		} catch (Exception e) {
		}

		return flag;
	}
//如果没有网络连接,就去设置网络连接
	public static void SetNetWork(final Context context) {
	// AlertDialog needs an Activity context. setCancelable(false) stops the back key from closing
	// it, so one of the three buttons must be pressed.
	new  AlertDialog.Builder(context)
				.setTitle("没有可用的网络").setMessage("是否对网络进行设置?")
				.setCancelable(false)
				.setPositiveButton("设置",new DialogInterface.OnClickListener() {
					static {
						ELibrary.getLibrary().i1("MTg3Ng==");
					}
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 打开系统的网络设置
						context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				})
				.setNegativeButton("刷新",
						new DialogInterface.OnClickListener() {
							static {
								ELibrary.getLibrary().i1("MTg3Nw==");
							}
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 重新检查网络，仍不可用时再次提示
								netIsAvaiable = networkIsAvaiable(context);
								if (!netIsAvaiable) {
									// The button press has already dismissed the dialog, so this
									// shows a fresh one, and it repeats on each refresh until the
									// network is back.
									SetNetWork(context);
								}
							}
						})
				.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {	
							
							static {
								ELibrary.getLibrary().i1("MTg3OA==");
							}
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Returns -1 with no active network or with a type other than mobile or Wi-Fi, and WIFI for
	 * Wi-Fi. A mobile network gives CMNET when its extra info is cmnet in any case, so "CMNET"
	 * gives 3; every other mobile network, including one with null extra info, gives CMWAP.
	 */
	public static int getAPNType(Context context) {
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
				netType = CMNET;
			} else {
				netType = CMWAP;
			} } else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = WIFI;
		}
		return netType;
	}
	public static boolean netIsAvaiable = false;

}
