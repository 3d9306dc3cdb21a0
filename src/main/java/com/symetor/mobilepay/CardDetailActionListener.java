/*
 * Click listener that passes every click, whichever view was tapped, to the owning CardDetail's
 * doAction method.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class CardDetailActionListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTM1OQ==");
		}
	final CardDetail detail;

	CardDetailActionListener(CardDetail c) {
		detail = c;
	}
   
        @Override
	public void onClick(View v) {
		detail.doAction();
	}
}
