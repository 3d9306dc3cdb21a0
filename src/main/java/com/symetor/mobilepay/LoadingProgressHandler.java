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
      
   }
}
