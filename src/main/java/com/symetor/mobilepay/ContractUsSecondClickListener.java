package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

/**
 * Second click listener on the same ContractUs screen, kept apart from the first.
 */
class ContractUsSecondClickListener implements View.OnClickListener {

	final ContractUs activity;

	static { ELibrary.getLibrary().i1("MTQzMQ=="); }
	
   ContractUsSecondClickListener(ContractUs activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      
   }
}
