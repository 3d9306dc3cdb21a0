package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener bound to one About screen.
 */
class AboutClickListener2 implements View.OnClickListener {

	final About activity;

	static { ELibrary.getLibrary().i1("MTQ1MA=="); }

	
   AboutClickListener2(About activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      
   }
}
