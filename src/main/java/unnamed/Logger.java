/*
 * Every short-named method forwards to debug, info or error, all of which write under the tag
 * "MobilePay". String.valueOf turns a null message into "null", so Log never receives null.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出，写到android.util.Log。
 */
public class Logger {
	private static final String TAG = "MobilePay";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void c(String msg) {
		debug(msg);
	}

	public static void log(String msg) {
		debug(msg);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		info(msg);
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		error(msg);
	}
}
