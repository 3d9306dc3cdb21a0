/*
 * Closes the owning CCBWebviewActivity by calling its finish method when the title bar's close
 * button is tapped.
 */
package com.symetor.mobile_ccbwebview;

import android.view.View;

import com.edog.ELibrary;

class CloseClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTMxMg==");
	}
	final CCBWebviewActivity activity;
	CloseClickListener(CCBWebviewActivity paramCCBWebviewActivity)
	{
		this.activity = paramCCBWebviewActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
