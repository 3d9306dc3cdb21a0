package com.symetor.mobilepay;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.GlobalInfo;
import unnamed.Logger;

public class BeiJingTimeService extends Service {

	Timer timer = new Timer();
	static boolean dataCleared = false;

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	private final IBinder binder = new BeiJingTimeBinder(
			this);

	@Override
	public void onCreate() {
		super.onCreate();
		dataCleared = true;
		SharedPreferences.Editor editor = GlobalInfo.appContext.getSharedPreferences("BeiJingTime", 1).edit();
		editor.clear();
		editor.commit();
		Logger.e("\u6e05\u7a7a\u5317\u4eac\u65f6\u95f4\u6570\u636e,\u51c6\u5907timer");
		// 每小时执行一次
		timer.schedule(syncTask, 0L, 3600000L);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
		timer = null;
	}

	TimerTask syncTask = new BeiJingTimeTask(this);
}
