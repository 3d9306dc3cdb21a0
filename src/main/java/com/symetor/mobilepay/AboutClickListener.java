/*
 * Click listener for an About screen that asks the owning About activity, through myStartActvity,
 * to open the Service page whenever any view it is attached to is clicked.
 */
package com.symetor.mobilepay;

import android.content.Intent;
import android.view.View;

import com.edog.ELibrary;

class AboutClickListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTM1Mw==");
	}
	
	final About about;

	AboutClickListener(About owner) {
		about = owner;
	}

	@Override
	public void onClick(View v) {
		// 功能介绍
		about.myStartActvity(new Intent(about, Service.class), false, 0);
	}
}
