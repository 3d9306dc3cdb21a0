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
	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
