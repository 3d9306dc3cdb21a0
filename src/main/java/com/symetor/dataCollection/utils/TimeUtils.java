/*
 * Formats the current time as fourteen digits; it builds a new formatter on each call because
 * SimpleDateFormat is not thread-safe.
 */
package com.symetor.dataCollection.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	private TimeUtils() {
	}

	/** 当前时间, 格式 yyyyMMddHHmmss */
	public static String getYyyymmddHHmmssFormat() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}
}
