/*
 * Click handler that finishes the About2 activity it was built with, so any click on its view
 * closes that screen.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class About2ClickListener implements View.OnClickListener {

	final About2 activity;

	static { ELibrary.getLibrary().i1("MTQ3Ng=="); }
	
   About2ClickListener(About2 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.finish();
   }
}
