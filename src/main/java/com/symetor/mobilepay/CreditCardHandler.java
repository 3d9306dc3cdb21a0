package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Handler for the CreditCard screen. It runs on the looper of the thread that constructs it.
 */
class CreditCardHandler extends Handler {

	final CreditCard activity;

	static { ELibrary.getLibrary().i1("MTQzMg=="); }
	
   CreditCardHandler(CreditCard activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      
      
   }
}
