/*
 * Reports whether the device supports NFC host card emulation; it requires both API level 19 or
 * higher and the FEATURE_NFC_HOST_CARD_EMULATION system feature.
 */
package com.symetor.hce.PBOCHCE.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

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
		return checkSystemSupportHce(context);
	}
	
	/**
	 * 是否系统版本是4.4及以上
	 */
	public static boolean isSystemVersonAbove4_4() {
		return getSDKVersionNumber() >= 19;
	}
	
	/**
	 * 获取Sdk版本号
	 */
	public static int getSDKVersionNumber() {
		return Build.VERSION.SDK_INT;
	}
	
    public static boolean checkSystemSupportHce(Context mContext) {
		// The version check comes first and short-circuits, so the feature lookup is skipped on
		// older releases.
		return isSystemVersonAbove4_4() && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
	}
}
