/*
 * Receives the idle alarm that BeiJingTimeService.markUse schedules. If the app has truly been
 * idle for IDLE_TIME, it asks the user on the current screen to verify again. The dialog's two
 * buttons go to their own listener classes, and setCancelable(false) means back cannot dismiss it.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;

import com.edog.ELibrary;

import unnamed.GlobalInfo;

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
		// 最近一次使用已过去IDLE_TIME（其间有操作时不提示），在前台界面上提示超时
		long idle = SystemClock.elapsedRealtime() - context.getSharedPreferences("BeiJingTime", Context.MODE_PRIVATE).getLong("lastUse", 0);
		Activity front = GlobalInfo.currentActivity;
		// Building a dialog on a finishing or absent activity would fail, so those cases return
		// without a prompt.
		if (idle < BeiJingTimeService.IDLE_TIME || front == null || front.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(front).setTitle("提示").setMessage("您已长时间未操作，为了您的账户安全，请重新验证")
				.setPositiveButton("确定", confirmListener).setNegativeButton("取消", cancelListener).setCancelable(false).show();
	}
}
