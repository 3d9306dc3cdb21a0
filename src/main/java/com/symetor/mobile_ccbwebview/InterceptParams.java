/*
 * Carries the activity context, the intercepted URL and the WebView to an interceptor's
 * doIntercept method. CCBWebviewActivity fills all three through the setters before it makes the
 * call.
 */
package com.symetor.mobile_ccbwebview;

import android.content.Context;
import android.webkit.WebView;

import com.edog.ELibrary;

public class InterceptParams {
	static {
		ELibrary.getLibrary().i1("MTMxMw==");
	}
	
	private Context context;
	private String url;
	private WebView webView;

	
	public InterceptParams() {
		
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}
}
