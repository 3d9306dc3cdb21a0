package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Handler for Jihuo, bound to the constructing thread's looper.
 */
class JihuoHandler extends Handler {

	final Jihuo activity;

	static { ELibrary.getLibrary().i1("MTQ2MA=="); }
	
   JihuoHandler(Jihuo activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      
   }
}
