package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Handler for HuaFeiChongZhiConfirm. It is bound to the looper of the constructing thread.
 */
class HuaFeiChongZhiConfirmHandler extends Handler {

	final HuaFeiChongZhiConfirm activity;

	static { ELibrary.getLibrary().i1("MTQ1Ng=="); }
	
   HuaFeiChongZhiConfirmHandler(HuaFeiChongZhiConfirm activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      
   }
}
