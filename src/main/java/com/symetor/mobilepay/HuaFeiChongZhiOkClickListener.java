/*
 * Done button of the recharge result screen; any click finishes HuaFeiChongZhiOK.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class HuaFeiChongZhiOkClickListener implements View.OnClickListener {

	final HuaFeiChongZhiOK activity;

	static { ELibrary.getLibrary().i1("MTQ1OQ=="); }
	
   HuaFeiChongZhiOkClickListener(HuaFeiChongZhiOK activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // 完成
      activity.finish();
   }
}
