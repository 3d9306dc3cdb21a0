/*
 * Singleton over a private SharedPreferences file holding collection settings, such as the appID
 * that DataHttpClient puts in every upload header.
 */
package com.symetor.dataCollection.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据采集的本地配置(appID, acqKey)
 */
public class DataPreferences {

	private static final String NAME = "dataCollection";

	private static DataPreferences instance;

	private final SharedPreferences sp;

	private DataPreferences(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static synchronized DataPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new DataPreferences(context.getApplicationContext());
		}
		return instance;
	}

	public void putValue(String key, String value) {
		// commit writes synchronously, and its success flag is ignored.
		sp.edit().putString(key, value).commit();
	}

	public String getStringValue(String key) {
		// Returns null for a key that was never stored.
		return sp.getString(key, null);
	}
}
