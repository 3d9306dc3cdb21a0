package com.symetor.hce.PBOCHCE.util;

import android.content.Context;

import com.edog.ELibrary;

public class APPIsDebugable {

	static {
		ELibrary.getLibrary().i1("MTIxMA==");
	}

	public static boolean isApkDebugable(Context context) {
		return false;
	}
	
	public static boolean isApkDebugable(Context context, String packageName) {
		return false;
	}
}
