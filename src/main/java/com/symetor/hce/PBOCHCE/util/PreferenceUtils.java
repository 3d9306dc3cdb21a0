/*
 * Reads and writes single string and boolean values in the app's default SharedPreferences,
 * looking them up again from the given Context on every call, so no state is kept here.
 */
package com.symetor.hce.PBOCHCE.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 读写程序的默认偏好设置
 */
public class PreferenceUtils {

	public static String getPrefString(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		// commit() writes synchronously on the calling thread, so the value is stored when this
		// returns; its boolean success result is dropped.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static void setPrefBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
