/*
 * Reports the device as rooted as soon as a file exists at any of a fixed list of su locations,
 * checked in order and stopping at the first hit.
 */
package com.symetor.hce.PBOCHCE.util;

import java.io.File;

/**
 * 判断手机是否已root：常见位置上存在su程序即视为已root
 */
public class RootUtil {
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/system/sbin/su", "/vendor/bin/su", "/su/bin/su" };

	public static boolean isRoot() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
