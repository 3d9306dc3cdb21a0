/*
 * Shows a web page in a WebView under a title bar that has a close button, plus three
 * back/forward/reload buttons, and hands some URLs to pluggable handler classes instead of loading
 * them. The starting URL comes from TextFormatter under the key "url". CcbWebViewClient shows or
 * hides the progress bar and sends every navigation through interceptUrl. TabClickListener and
 * CloseClickListener act on the webView field and on the activity. The title text and the
 * prefix-to-class map are static and are not assigned in this class. While the map is null, no URL
 * is intercepted.
 */
package com.symetor.mobile_ccbwebview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Map.Entry;

import unnamed.TextFormatter;

public class CCBWebviewActivity extends Activity {

	/**
	 * Shared by every instance and read once in onCreate. If it is null, the title view shows no
	 * text.
	 */
	private static String titleText;

	/**
	 * Keys are URL prefixes and values are fully qualified class names. interceptUrl reads it on
	 * each navigation.
	 */
	private static Map<String, String> interceptMap = null;

	private RelativeLayout rootLayout;
	ProgressBar progressBar;
	WebView webView;
	/**
	 * Set true at page start and false at page finish by CcbWebViewClient.
	 */
	boolean loading = false;
	private Context context;
	/**
	 * These field initializers run during construction, before onCreate, so each listener and
	 * client already holds this activity when onCreate attaches it.
	 */
	private WebViewClient webViewClient = new CcbWebViewClient(this);
	private Button firstButton, secondButton, thirdButton;
	private View.OnClickListener clickListener = new TabClickListener(this);
	private Handler handler = new MessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ccbwebviewlayout);

		// interceptUrl uses context both as the dialog owner and as the context handed to
		// interceptors.
		context = this;
		String url = TextFormatter.getValue(this, "url");

		rootLayout = (RelativeLayout) this.findViewById(R.id.layout);
		rootLayout.setBackgroundResource(R.drawable.operatebar);

		TextView titleTextView = new TextView(context);
		titleTextView.setText(CCBWebviewActivity.titleText);
		titleTextView.setTextSize(17);
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params_titleTextView = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params_titleTextView.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(titleTextView, params_titleTextView);

		// 标题关闭按钮
		Button closeButton = new Button(context);
		closeButton.setText("  关闭  ");
		closeButton.setTextSize(12);
		closeButton.setTextColor(Color.WHITE);
		closeButton.setHeight(100);
		closeButton.setGravity(Gravity.CENTER);
		closeButton.setBackgroundResource(R.drawable.wrongclick);
		closeButton.setOnClickListener(new CloseClickListener(this));
		RelativeLayout.LayoutParams params_closeButton = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params_closeButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params_closeButton.addRule(RelativeLayout.CENTER_VERTICAL);
		rootLayout.addView(closeButton, params_closeButton);

		// 进度条和webview
		progressBar = (ProgressBar) super
				.findViewById(R.id.ccbwebviewlayout_progressBar);
		webView = (WebView) super.findViewById(R.id.ccbwebviewlayout_webView);
		webView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(webViewClient);
		webView.loadUrl(url);

		// 三个按钮
		firstButton = (Button) super.findViewById(2131361920);
		// The buttons are given ids 1, 2 and 3 so that TabClickListener's switch can tell back,
		// forward and reload apart. After this they can no longer be found by their layout ids.
		firstButton.setId(1);
		firstButton.setOnClickListener(clickListener);
		secondButton = (Button) super.findViewById(2131361921);
		secondButton.setId(2);
		secondButton.setOnClickListener(clickListener);
		thirdButton = (Button) super.findViewById(2131361922);
		thirdButton.setId(3);
		thirdButton.setOnClickListener(clickListener);
	}

	// 按前缀查找拦截类并调用其doIntercept方法
	boolean interceptUrl(String url) {
		// 提示框
		Dialog promptDialog = null;
		// context is set to this activity in onCreate, so from then on a blank dialog stays up
		// while the handler runs.
		if (context instanceof Activity) {
			promptDialog = new AlertDialog.Builder(context).create();
			promptDialog.show();
		}
		boolean flag = false;
		if (CCBWebviewActivity.interceptMap != null && url != null) {
			for (Entry<String, String> entry : CCBWebviewActivity.interceptMap
					.entrySet()) {
				if (url.startsWith(entry.getKey())) {
					String classPath = entry.getValue();
					try {
						// The class needs a public no-argument constructor and a public
						// doIntercept(Object) method, which receives an InterceptParams.
						Class clazz = Class.forName(classPath);
						Object obj = clazz.newInstance();
						Method method = clazz.getMethod("doIntercept",
								Object.class);
						if (method != null) {
							// 组装参数
							InterceptParams params = new InterceptParams();
							params.setContext(context);
							params.setUrl(url);
							params.setWebView(webView);
							method.invoke(obj, params);
							flag = true;
						}
					} catch (Exception e) {
						// Any failure, such as a missing class, a missing method, or an exception
						// thrown by the handler, returns false so the WebView loads the URL
						// itself.
						flag = false;
					}
					// The loop stops after the first matching prefix even when that handler
					// failed, so later matching prefixes are never tried.
					break;
				}
			}
		}

		// 隐藏提示框
		if (promptDialog != null && promptDialog.isShowing()) {
			promptDialog.dismiss();
		}
		return flag;
	}
}
