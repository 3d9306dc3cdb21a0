/*
 * Formats the current local date and time as zero-padded digit strings and compares Date values.
 * The three formatters each reset one shared static Calendar to the current time before reading
 * its fields, so concurrent calls share that mutable state. getFormatString supplies the two-digit
 * padding used by all three.
 */
package com.symetor.hce.PBOCHCE.util;

import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

	/**
	 * Reused by every formatter and reset to the current time at the start of each call, so its
	 * value between calls should not be relied on.
	 */
	static Calendar calendar = Calendar.getInstance();

	/**
	 * 获取本地当前系统日期
	 * 
	 * @return yyyymmdd
	 */
	public static String getDate() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Calendar months start at 0, hence the +1: month index 2 becomes 3 and pads to 03, and
		// day 5 pads to 05, giving the four-digit year followed by 0305.
		return "" + calendar.get(Calendar.YEAR) + getFormatString(calendar.get(Calendar.MONTH) + 1) + getFormatString(calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 获取本地当前系统时间
	 * 
	 * @return HH:mm:ss
	 */
	public static String getTime() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		return "" + getFormatString(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + getFormatString(calendar.get(Calendar.MINUTE)) + ":"
				+ getFormatString(calendar.get(Calendar.SECOND));
	}

	public static String getDateAndTime() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		return "" + calendar.get(Calendar.YEAR) + getFormatString(calendar.get(Calendar.MONTH) + 1) + getFormatString(calendar.get(Calendar.DAY_OF_MONTH))
				+ getFormatString(calendar.get(Calendar.HOUR_OF_DAY)) + getFormatString(calendar.get(Calendar.MINUTE))
				+ getFormatString(calendar.get(Calendar.SECOND));
	}

	/**
	 * Any value below 10, including negatives, gets a leading 0: 7 gives 07, 12 stays 12, and -3
	 * gives 0-3.
	 */
	public static String getFormatString(int i) {
		StringBuilder sb = new StringBuilder();
		if (i < 10)
			sb.append("0");
		sb.append(i);
		return sb.toString();
	}

	/**
	 * True only when day1 is strictly after day2; equal instants count as not expired.
	 */
	public static boolean isExpire(Date day1, Date day2) {
		return day1.after(day2);
	}

	/**
	 * Shifts day1 by d days (a negative d moves it back) and asks whether that shifted date is
	 * after day2. For example, day1 three days before day2 with d = 5 gives true.
	 */
	public static boolean isExpireByNDate(Date day1, Date day2, int d) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(day1);
		cal.add(Calendar.DATE, d);
		return isExpire(cal.getTime(), day2);
	}

	/**
	 * 比较两个日期是否是同一天.
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isTheSameDate(Date date1, Date date2) {
		// Compares year, month and day of month through the deprecated Date getters, which read in
		// the default time zone; the time of day is ignored.
		int date1Year = date1.getYear();
		int date2Year = date2.getYear();
		int date1Month = date1.getMonth();
		int date2Month = date2.getMonth();
		int date1Date = date1.getDate();
		int date2Date = date2.getDate();
		if(date1Year == date2Year && date1Month == date2Month && date1Date == date2Date) {
			return true;
		}
		return false;
	}
}
