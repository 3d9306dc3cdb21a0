/*
 * Click listener that closes the PopupWindow it was given on any click; the CardDetail reference
 * it also holds plays no part in the click.
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.PopupWindow;

import com.edog.ELibrary;

class CardDetailPopupClickListener implements View.OnClickListener {
	static{
		ELibrary.getLibrary().i1("MTM1NQ==");
	}

	final CardDetail detail;
	private final PopupWindow popup;

	CardDetailPopupClickListener(CardDetail c, PopupWindow pw) {
		detail = c;

		popup = pw;
	}
    
        @Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
