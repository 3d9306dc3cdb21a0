package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Handler for CreditQuery. It is bound to the looper of the constructing thread.
 */
class CreditQueryHandler extends Handler {

	final CreditQuery activity;

	static { ELibrary.getLibrary().i1("MTQzNg=="); }
	
   CreditQueryHandler(CreditQuery activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      
   }
}
