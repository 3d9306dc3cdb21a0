/*
 * Reports whether an app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags. It can check the calling context's own app or another installed package
 * looked up by name.
 */
package com.symetor.hce.PBOCHCE.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.edog.ELibrary;

public class APPIsDebugable {

	static {
		ELibrary.getLibrary().i1("MTIxMA==");
	}

	public static boolean isApkDebugable(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
	
	public static boolean isApkDebugable(Context context, String packageName) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown or uninstalled package name yields false rather than an exception, so
			// callers cannot tell it apart from a non-debuggable app.
			return false;
		}
	}
}
