/*
 * View client for the in-app browser that returns false for every URL, so navigation continues
 * inside the WebView rather than in another app.
 */
package com.symetor.mobilepay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.edog.ELibrary;

class WebBrowserViewClient extends WebViewClient {
	final WebBrowser browser;

	static {
		ELibrary.getLibrary().i1("MTU4Mw==");
	}

	WebBrowserViewClient(WebBrowser browser) {
		this.browser = browser;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
