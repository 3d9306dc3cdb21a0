package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

/**
 * First click listener for GuideActivity, separate from GuideClickListenerB.
 */
class GuideClickListenerA implements View.OnClickListener {

	final GuideActivity activity;

	static { ELibrary.getLibrary().i1("MTQ1Mg=="); }
	
   GuideClickListenerA(GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      
   }
}
