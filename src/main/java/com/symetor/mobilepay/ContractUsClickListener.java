/*
 * Click handler that finishes the ContractUs activity, so any click on its view closes the screen.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ContractUsClickListener implements View.OnClickListener {

	final ContractUs activity;

	static { ELibrary.getLibrary().i1("MTQzMA=="); }
	
   ContractUsClickListener(ContractUs activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.finish();
   }
}
