/*
 * Click handler for the About screen that opens About2 through the activity's own myStartActvity
 * helper, passing false and 0 through unchanged.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class AboutClickListener2 implements View.OnClickListener {

	final About activity;

	static { ELibrary.getLibrary().i1("MTQ1MA=="); }

	
   AboutClickListener2(About activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // 关于本机
      activity.myStartActvity(new Intent(activity, About2.class), false, 0);
   }
}
