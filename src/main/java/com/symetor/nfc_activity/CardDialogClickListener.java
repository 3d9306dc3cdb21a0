package com.symetor.nfc_activity;

import android.view.View;

import com.edog.ELibrary;

/**
 * OnClickListener
*
 */
class CardDialogClickListener implements View.OnClickListener {
	final CardDialogBuilder builder;

	static {
        ELibrary.getLibrary().i1("MTc5Ng==");
	}

	/**
	 * Bound to one builder, so clicks act on that builder's popup.
	 */
	CardDialogClickListener(CardDialogBuilder b) {
        builder = b;
	}

	@Override
	public void onClick(View v) {
	}

}
