/*
 * Thread whose only work is posting message 0 to the activity's mainHandler, so the network check
 * starts on that handler's thread.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class LoadingActivityThread extends Thread {

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ3NA=="); }
	
   LoadingActivityThread(LoadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // 网络检测要显示对话框，交给主线程
      activity.mainHandler.sendEmptyMessage(0);
   }
}
