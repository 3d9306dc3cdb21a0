package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

/**
 * Second click listener for GuideActivity, separate from GuideClickListenerA.
 */
class GuideClickListenerB implements View.OnClickListener {

	final GuideActivity activity;

	static { ELibrary.getLibrary().i1("MTQ1Mw=="); }
	
   GuideClickListenerB(GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      
   }
}
