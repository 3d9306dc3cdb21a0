/*
 * Click listener holding the card detail screen, a popup window and its text field; onClick is
 * empty, so clicks on the view it is attached to change nothing.
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.edog.ELibrary;

class CardDetailPopupClickListener2 implements View.OnClickListener {
	final CardDetail detail;
	private final PopupWindow window;
	private final EditText text;

	static {
		ELibrary.getLibrary().i1("MTc3OQ==");
	}

	CardDetailPopupClickListener2(CardDetail detail, PopupWindow window,
			EditText text) {
		this.detail = detail;
		this.window = window;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
	}
}
