/*
 * Service that, when created, clears the "BeiJingTime" preferences and starts an hourly timer
 * task; it also holds the idle-timeout bookkeeping every screen uses. markUse stores the last-use
 * time in those preferences and arms a one-shot alarm that fires BeiJingTimeOutReceiver IDLE_TIME
 * later. The receiver then compares against the stored time.
 */
package com.symetor.mobilepay;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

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
		// A static flag, so it stays true for the rest of the process once any instance has been
		// created.
		dataCleared = true;
		SharedPreferences.Editor editor = GlobalInfo.appContext.getSharedPreferences("BeiJingTime", Context.MODE_PRIVATE).edit();
		// Clearing removes lastUse, so until the next markUse the receiver computes its idle time
		// from 0.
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

	/**
	 * Field initializers run at construction, so syncTask is already set when onCreate schedules
	 * it, even though it is declared lower down.
	 */
	TimerTask syncTask = new BeiJingTimeTask(this);

	/**
	 * 无操作超过这个时间（毫秒）提示超时
	 */
	static final long IDLE_TIME = 300000L;

	/**
	 * 记下最近一次使用的时间（BeiJingTime中的lastUse），空闲满IDLE_TIME时由闹钟通知BeiJingTimeOutReceiver
	 */
	public static void markUse(Context context) {
		long now = SystemClock.elapsedRealtime();
		context.getSharedPreferences("BeiJingTime", Context.MODE_PRIVATE).edit().putLong("lastUse", now).commit();
		// The request code 0 and an identical intent are used on every call, so the same
		// PendingIntent comes back each time and set() replaces the earlier alarm. Only the alarm
		// from the most recent use stays armed. An ELAPSED_REALTIME alarm does not wake a sleeping
		// device; it is delivered when the device next wakes.
		PendingIntent timeout = PendingIntent.getBroadcast(context, 0, new Intent(context, BeiJingTimeOutReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME, now + IDLE_TIME, timeout);
	}
}
