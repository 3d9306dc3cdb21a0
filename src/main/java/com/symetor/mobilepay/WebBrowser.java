/*
 * Full-screen WebView activity. It takes the url extra, passes it through ServerConfig.rebase and
 * loads the result with JavaScript, zoom and fit-to-screen layout enabled. It hides the top and
 * bottom bars, and page and browser events go to WebBrowserViewClient and WebBrowserChromeClient.
 */
package com.symetor.mobilepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.symetor.request.ServerConfig;

import unnamed.Logger;

public class WebBrowser extends Activity {

	WebView webView;
	static byte[] emptyBytes = new byte[0];

	boolean pageLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webbrowser);
		TextView topView = (TextView) findViewById(R.id.webbrowser_top);
		TextView bottomView = (TextView) findViewById(R.id.webbrowser_bottom);
		topView.setVisibility(View.GONE);
		bottomView.setVisibility(View.GONE);
		pageLoading = false;
		Intent intent = getIntent();
		// A missing url extra yields null, which is handed unchanged to ServerConfig.rebase.
		String url = intent.getStringExtra("url");
		webView = (WebView) findViewById(R.id.browserWebView);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// A wide viewport combined with overview mode (set below) makes pages start zoomed out to
		// fit the screen width.
		webSettings.setUseWideViewPort(true);

		// 布局自适应屏幕大小LayoutAlgorithm
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);

		webView.loadUrl(ServerConfig.rebase(url));
		webView.setWebViewClient(new WebBrowserViewClient(this));
		webView.setWebChromeClient(new WebBrowserChromeClient(this));

		// 增加点击事件
		ImageButton backBtn = (ImageButton) findViewById(R.id.BrowserBtn01);
		// The back button may be absent from the layout; without it nothing is wired, and the
		// Activity's default back-key handling remains.
		if (backBtn != null)
			backBtn.setOnClickListener(new WebBrowserClickListener(this));
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.log("WebBrowser onDestroy");
	}
}
