/*
 * Confirm button for a recharge: it rejects a null or non-6-character password, and otherwise
 * disables itself, resets retries and submits.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class HuaFeiChongZhiConfirmClickListener implements View.OnClickListener {

	final HuaFeiChongZhiConfirm activity;

	static { ELibrary.getLibrary().i1("MTQ1Nw=="); }
	
   HuaFeiChongZhiConfirmClickListener(HuaFeiChongZhiConfirm activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if (activity.password == null || activity.password.length() != 6) {
         activity.showMyToast("请输入6位密码");
         return;
      }
      // Disabling stops repeat submits while a request is out; HuaFeiChongZhiConfirmHandler
      // re-enables the button on failure and counts resends from this zero.
      view.setEnabled(false);
      activity.retries = 0;
      activity.submit();
   }
}
