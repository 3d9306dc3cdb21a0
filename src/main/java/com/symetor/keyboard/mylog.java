/*
 * Logging and Toast wrappers that do nothing unless DEBUG is set and skip empty or null messages;
 * every log line uses the one fixed tag.
 */
package com.symetor.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class mylog {
	public static final String TAG = "----MobilePay";
	/**
	 * False by default, so every call here does nothing until a caller sets it.
	 */
	public static boolean DEBUG = false;

	public static void e(String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg))
			Log.e(TAG, msg);
	}

	public static void w(String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg))
			Log.w(TAG, msg);
	}

	public static void i(String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg))
			Log.i(TAG, msg);
	}

	public static void d(String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg))
			Log.d(TAG, msg);
	}

	public static void v(String msg) {
		if (DEBUG && !TextUtils.isEmpty(msg))
			Log.v(TAG, msg);
	}

	public static void Toast(Context mContext, String words) {
		if (DEBUG && !TextUtils.isEmpty(words))
			android.widget.Toast.makeText(mContext, words,
					android.widget.Toast.LENGTH_LONG).show();
	}
}
