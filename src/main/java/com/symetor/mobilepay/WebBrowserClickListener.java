package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class WebBrowserClickListener implements View.OnClickListener {
	final WebBrowser browser;

	static {
		ELibrary.getLibrary().i1("MTU4NQ==");
	}

	/**
	 * Bound to one browser for this listener's whole lifetime.
	 */
	WebBrowserClickListener(WebBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View view) {
	}
}
