/*
 * Static helper that only reports whether a reference is non-null.
 */
package com.symetor.dataCollection.utils;

public class NotNull {

	private NotNull() {
	}

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}
}
