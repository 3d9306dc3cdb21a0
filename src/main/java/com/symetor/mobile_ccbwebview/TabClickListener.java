package com.symetor.mobile_ccbwebview;

import android.view.View;

import com.edog.ELibrary;

class TabClickListener implements View.OnClickListener {
	static {
		ELibrary.getLibrary().i1("MTMxMA==");
	}
	final CCBWebviewActivity activity;
	TabClickListener(CCBWebviewActivity paramCCBWebviewActivity)
	{
		this.activity = paramCCBWebviewActivity;
	}
	@Override
	public void onClick(View view) {
	}
}
