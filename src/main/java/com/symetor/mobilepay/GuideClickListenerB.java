/*
 * Start button on the guide's last step: it opens MobilePay through myStartActvity and then
 * finishes GuideActivity, so going back does not show the guide again.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class GuideClickListenerB implements View.OnClickListener {

	final GuideActivity activity;

	static { ELibrary.getLibrary().i1("MTQ1Mw=="); }
	
   GuideClickListenerB(GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // 立即体验，进入主界面
      activity.myStartActvity(new Intent(activity, MobilePay.class), false, 0);
      activity.finish();
   }
}
