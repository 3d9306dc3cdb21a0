/*
 * Reader connection result for LoadingInitTask. A failure is only logged with the mode byte, and
 * then progress 100 is published and the task's looper quit, whether or not the connection
 * succeeded.
 */
package com.symetor.mobilepay;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

import unnamed.Logger;

class LoadingInitCallback implements PlatformController.Callback {

	final LoadingInitTask task;

	private final int code;
	
	static { ELibrary.getLibrary().i1("MTQ3Mg=="); }

	
   LoadingInitCallback(LoadingInitTask task, int code) {
      this.task = task;
      this.code = code;
   }

   @Override
   public void onFinished(boolean success, Object result) {
      // 没有读卡器也照常进入
      if (!success) {
         Logger.e("读卡器连接失败，模式" + code);
      }
      task.publish(100);
      task.quit();
   }
}
