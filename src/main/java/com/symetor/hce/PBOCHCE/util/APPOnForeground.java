/*
 * Offers two foreground checks, one for the app and one for a named activity; both answer false
 * whatever context or activity name is passed.
 */
package com.symetor.hce.PBOCHCE.util;

import android.content.Context;

import com.edog.ELibrary;

public class APPOnForeground {

	static {
		ELibrary.getLibrary().i1("MTIxMQ==");
	}
	
	public static boolean isAppOnForeground(Context context) {
		return false;
	}
	public static boolean isActivityTopInTask(Context context, String TopActivityName) {
		return false;
	}
}
