/*
 * Refreshes the default card's key on an alarm schedule while holding a partial wake lock. init
 * sets an RTC_WAKEUP alarm from the stored key timeout, and that alarm starts this service, whose
 * updateKey asks YunpayHBFactory to update the default card's key. The static bUpdate flag stops
 * overlapping starts from launching a second update. The static wakeLock stays held until the
 * callback or onDestroy releases it, and the callback calls init again so the next alarm follows
 * the new timeout.
 */
package com.symetor.hce.PBOCHCE.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.util.MyLog;
import com.symetor.hce.YunpayHBFactory;
import com.edog.ELibrary;

/**
 * 密钥定时更新服务
 */
public class UpdateKeyService extends Service {

	private String defaultCardNo;
	private static PowerManager.WakeLock wakeLock = null;
	private static boolean bUpdate = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MyLog.i("onStartCommand be called");

		updateKey();

		return super.onStartCommand(intent, flags, startId);
	}

	public static final void init(Context cxt) {
		MyLog.i("UpdateKeyService\ncall init function==");

		Intent intent = new Intent(cxt, UpdateKeyService.class);
		// Request code 0 and the same explicit intent return the PendingIntent that earlier calls
		// used, so the cancel below removes the previous alarm.
		PendingIntent pendingIntent = PendingIntent.getService(cxt, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) cxt.getSystemService(Context.ALARM_SERVICE);

		// 取消已设置的闹钟，再按密钥超时时间重新设置
		alarmManager.cancel(pendingIntent);

		long autoSynInterval = HCE_LUKModel.getLukOneHourTimeoutMillis(cxt);
		// A stored value of 0 leaves no alarm at all, because the old one was already cancelled.
		// Example: a timeout 7 hours in the past moves forward by three 3-hour steps, to 2 hours
		// from now.
		if (0 != autoSynInterval) {
			// 超时已过则每三小时再试，闹钟不设在过去
			while (autoSynInterval < System.currentTimeMillis()) {
				autoSynInterval = autoSynInterval + 3 * 60 * 60 * 1000;
			}
			// The conditional adds one more 3-hour step if the clock passed the target between the
			// loop and this call.
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					autoSynInterval < System.currentTimeMillis() ?
							autoSynInterval + 3 * 60 * 60 * 1000 :
							autoSynInterval, pendingIntent);
		}
	}


	private void updateKey(){
		MyLog.i("updateKey function called");
		
		acquireWakeLock();

		defaultCardNo = YunpayHBApp.mInstance.getDefaultPayNum();
		// If an update is already running, neither branch runs: the wake lock from the first start
		// stays held, and the running update's callback releases it and stops the service.
		if(!TextUtils.isEmpty(defaultCardNo) && !bUpdate){
			bUpdate = true;
			try {
				YunpayHBFactory.getInstance().updateKey(defaultCardNo, new UpdateKeyCallBack(this));
			} catch (Exception e) {
				e.printStackTrace();
				bUpdate = false;
				releaseWakeLock();
				stopSelf();
			}
		} else if (!bUpdate) {
			releaseWakeLock();
			stopSelf();
		}

	}

	private void acquireWakeLock() {
		// Because the field is static, only one lock is kept across instances, and a second
		// acquire while one is held does nothing.
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UpdateKeyService");
			wakeLock.acquire();
		}
	}

	private void releaseWakeLock() {
		if (null != wakeLock) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseWakeLock();
	}

	public static class UpdateKeyCallBack implements CallbackAggregation.UpdateKeyCallback {
		final UpdateKeyService service;

		static {
			ELibrary.getLibrary().i1("MTE4OA==");
		}

		public UpdateKeyCallBack(UpdateKeyService service) {
			this.service = service;
		}

		// 更新结束：清除更新中标记、释放唤醒锁，按新密钥重设闹钟，停止服务
		@Override
		public void onSuccess() {
			bUpdate = false;
			service.releaseWakeLock();
			init(service);
			service.stopSelf();
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			onSuccess();
		}

		@Override
		public void onUpdating() {
		}
	}
}
