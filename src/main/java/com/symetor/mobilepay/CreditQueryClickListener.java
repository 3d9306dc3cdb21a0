package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener bound to one CreditQuery screen.
 */
class CreditQueryClickListener implements View.OnClickListener{

	final CreditQuery activity;

	static { ELibrary.getLibrary().i1("MTQzOA=="); }
	
	CreditQueryClickListener(CreditQuery activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
	}
}
