/*
 * Connects WebView page events to CCBWebviewActivity. Page start and page finish set the
 * activity's loading flag and show or hide its progress bar, and every navigation request is
 * offered to interceptUrl.
 */
package com.symetor.mobile_ccbwebview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.edog.ELibrary;

class CcbWebViewClient extends WebViewClient{
	static {
		ELibrary.getLibrary().i1("MTMwOQ==");
	}
	
	final CCBWebviewActivity activity;
	CcbWebViewClient(CCBWebviewActivity paramCCBWebviewActivity)
	{
		super();
		this.activity = paramCCBWebviewActivity;
	}
	
	@Override
	public void onPageStarted(WebView paramWebView, String paramString,
			Bitmap paramBitmap) {
		activity.loading = true;
		activity.progressBar.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		activity.loading = false;
		activity.progressBar.setVisibility(android.view.View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 有拦截类处理的地址不再由网页加载
		return activity.interceptUrl(url);
	}
}
