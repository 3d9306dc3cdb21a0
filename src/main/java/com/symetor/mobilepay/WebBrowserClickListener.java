/*
 * Back button of the in-app browser: steps back through the WebView's history and only closes the
 * WebBrowser screen once no earlier page remains.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class WebBrowserClickListener implements View.OnClickListener {
	final WebBrowser browser;

	static {
		ELibrary.getLibrary().i1("MTU4NQ==");
	}

	WebBrowserClickListener(WebBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View view) {
		// 网页能后退就后退，否则关闭
		if (browser.webView.canGoBack()) {
			browser.webView.goBack();
		} else {
			browser.finish();
		}
	}
}
