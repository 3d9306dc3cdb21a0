package com.symetor.hce.PBOCHCE.util;

import android.content.Context;

import com.edog.ELibrary;

public class HCETools {

	static {
		ELibrary.getLibrary().i1("MTIxNg==");
	}
	
	/**
	 * 是否支持HCE
	 * @param context
	 * @return
	 */
	public static boolean isSupportHce(Context context) {
		return false;
	}
	
	/**
	 * 是否系统版本是4.4及以上
	 */
	public static boolean isSystemVersonAbove4_4() {
		return false;
	}
	
	/**
	 * 获取Sdk版本号
	 */
	public static int getSDKVersionNumber() {
		return 0;
	}
	
    public static boolean checkSystemSupportHce(Context mContext) {
		return false;
	}
}
