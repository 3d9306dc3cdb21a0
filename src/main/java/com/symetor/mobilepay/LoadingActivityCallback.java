/*
 * Heartbeat result for LoadingActivity. Success publishes progress 100 through the loading task,
 * while failure interrupts the check thread and posts no-network code 64. Either way the task's
 * looper is quit so its background work ends.
 */
package com.symetor.mobilepay;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class LoadingActivityCallback implements PlatformController.Callback{

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ2NA=="); }
	
	LoadingActivityCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished(boolean success, Object result) {
		// 心跳的结果：成功则进入，失败按无网络提示
		LoadingInitTask task = (LoadingInitTask) activity.networkTask;
		if (success) {
			task.publish(100);
		} else {
			if (activity.checkThread != null) {
				activity.checkThread.interrupt();
			}
			activity.finishHandler.sendEmptyMessage(64);
		}
		task.quit();
	}
}
