package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener bound to one HuaFeiChongZhiConfirm screen.
 */
class HuaFeiChongZhiConfirmClickListener implements View.OnClickListener {

	final HuaFeiChongZhiConfirm activity;

	static { ELibrary.getLibrary().i1("MTQ1Nw=="); }
	
   HuaFeiChongZhiConfirmClickListener(HuaFeiChongZhiConfirm activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      
   }
}
