/*
 * Formats the current time as a fourteen-digit yyyyMMddHHmmss string in the default time zone.
 * Also compares Date values by instant or by calendar day.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {
	/**
	 * One Calendar is shared by every caller. getCurrentTimestamp overwrites its time, so
	 * concurrent calls can read each other's values.
	 */
	static Calendar calendar = Calendar.getInstance();

	/**
	 * 获取当前时间戳，格式为yyyyMMddHHmmss
	 */
	public static String getCurrentTimestamp() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Calendar.MONTH counts from 0, hence the + 1, so the first month prints as "01". The year
		// is not padded.
		return calendar.get(Calendar.YEAR) +
				padTwoDigits(calendar.get(Calendar.MONTH) + 1) +
				padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)) +
				padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) +
				padTwoDigits(calendar.get(Calendar.MINUTE)) +
				padTwoDigits(calendar.get(Calendar.SECOND));
	}

	/**
	 * 数字格式化，保证显示两位数字
	 */
	public static String padTwoDigits(int value) {
		StringBuilder sb = new StringBuilder();
		// Only values below 10 get a leading zero: 7 gives "07", 12 stays "12", and a negative
		// value such as -3 gives "0-3".
		if (value < 10) {
			sb.append("0");
		}
		sb.append(value);
		return sb.toString();
	}

	/**
	 * 判断时间before是否在after之后
	 */
	@SuppressWarnings("deprecation")
	public static boolean isAfter(Date before, Date after) {
		// True only when the first argument is strictly later; equal instants give false.
		return before.after(after);
	}

	/**
	 * 判断是否为同一天
	 */
	@SuppressWarnings("deprecation")
	public static boolean isSameDay(Date date1, Date date2) {
		// The deprecated getters read the fields in the default time zone. Two instants a minute
		// apart across midnight count as different days.
		return date1.getYear() == date2.getYear()
				&& date1.getMonth() == date2.getMonth()
				&& date1.getDate() == date2.getDate();
	}
}
