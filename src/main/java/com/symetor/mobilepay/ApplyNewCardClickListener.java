/*
 * Click listener that closes the card-application screen by finishing the activity it was
 * constructed with.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class ApplyNewCardClickListener implements View.OnClickListener {
	final ApplyNewCardSDActivity activity;

	static {
		ELibrary.getLibrary().i1("MTU5OA==");
	}

	ApplyNewCardClickListener(ApplyNewCardSDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
