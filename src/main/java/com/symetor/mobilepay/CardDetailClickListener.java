package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class CardDetailClickListener implements View.OnClickListener {
	final CardDetail detail;
	private final String text;

	static {
		ELibrary.getLibrary().i1("MTc3Nw==");
	}

	/**
	 * The String is immutable, so text stays exactly as passed here.
	 */
	CardDetailClickListener(CardDetail detail, String text) {
		this.detail = detail;
		this.text = text;
	}

	@Override
	public void onClick(View view) {
	}
}
