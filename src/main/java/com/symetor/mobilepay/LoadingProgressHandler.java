package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Progress handler for LoadingActivity, bound to the constructing thread's looper.
 */
class LoadingProgressHandler extends Handler {

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ3MA=="); }
	
   LoadingProgressHandler(LoadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      activity.setProgressValue(message.arg1);
      // 进度到100：关闭证书对话框，初始化读卡器
      if (message.arg1 == 100) {
         activity.showCertDialog(false);
         // A thread of its own: the task prepares a looper there, and a pool thread keeps the
         // looper an earlier loading task prepared and quit
         activity.networkTask.executeOnExecutor(command -> new Thread(command).start());
      }
   }
}
