package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Message handler for LoadingActivity, bound to the constructing thread's looper.
 */
class LoadingActivityMessageHandler extends Handler {

	final LoadingActivity activity;

	static { ELibrary.getLibrary().i1("MTQ3Mw=="); }
	
   LoadingActivityMessageHandler(LoadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      
   }
}
