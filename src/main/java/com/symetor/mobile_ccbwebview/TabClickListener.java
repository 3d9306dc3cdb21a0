/*
 * Handles the three navigation buttons of CCBWebviewActivity and tells them apart by the ids 1, 2
 * and 3 that onCreate assigns to them.
 */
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
		// 三个按钮：后退、前进、刷新
		switch (view.getId()) {
		case 1:
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			}
			break;
		case 2:
			if (activity.webView.canGoForward()) {
				activity.webView.goForward();
			}
			break;
		case 3:
			activity.webView.reload();
			break;
		}
	}
}
