/*
 * Chrome client that tracks page loading for WebBrowser: pageLoading stays true while progress is
 * below 100 and becomes false at 100.
 */
package com.symetor.mobilepay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.edog.ELibrary;

class WebBrowserChromeClient extends WebChromeClient {
	final WebBrowser browser;

	static {
		ELibrary.getLibrary().i1("MTU4NA==");
	}

	WebBrowserChromeClient(WebBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		browser.pageLoading = newProgress < 100;
	}
}
