/*
 * Skip button on the guide: it opens MobilePay through myStartActvity and finishes GuideActivity,
 * so the guide does not stay in the back stack.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class GuideClickListenerA implements View.OnClickListener {

	final GuideActivity activity;

	static { ELibrary.getLibrary().i1("MTQ1Mg=="); }
	
   GuideClickListenerA(GuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // 跳过引导，进入主界面
      activity.myStartActvity(new Intent(activity, MobilePay.class), false, 0);
      activity.finish();
   }
}
