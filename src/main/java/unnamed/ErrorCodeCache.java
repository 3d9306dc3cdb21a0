/*
 * Keeps result-code messages in the private SharedPreferences file errorCodeProjection. init must
 * run first: it sets the static spf that saveMessage and getMessage read, and each call rewrites
 * the default table. getInstance lazily creates one instance without synchronization.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ErrorCodeCache {

	/**
	 * Static, so the context passed to the most recent init decides which preferences are used.
	 */
	static SharedPreferences spf = null;

	private static boolean isDebug = false;

	static ErrorCodeCache ec = null;

	private ErrorCodeCache() {

	}

	public static ErrorCodeCache getInstance() {
		if (ec == null)
			ec = new ErrorCodeCache();
		return ec;
	}

	public static void init(Context context) {

			spf = context.getSharedPreferences("errorCodeProjection",
					Context.MODE_PRIVATE);
				Logger.debug("处理限制过程=[ErrorCodeProjection, "+" spf=] "+((spf==null)));
			SharedPreferences.Editor editor = spf.edit();
			// Two-digit keys carry stage messages and four-digit keys refine them; many four-digit
			// entries are empty, so getMessage returns "" for them.
			editor.putString("40", "处理限制检查失败");
			editor.putString("4001", "处理限制-应用版本号检查失败！");
			editor.putString("4002", "处理限制-应用还未生效！");
			editor.putString("4003", "处理限制-应用已失效！");
			editor.putString("4004", "");
			editor.putString("50", "持卡人验证失败！");
			editor.putString("5001", "");
			editor.putString("5002", "");
			editor.putString("5003", "");
			editor.putString("5004", "");
			editor.putString("5005", "");
			editor.putString("5006", "");
			editor.putString("5007", "");
			editor.putString("5008", "");
			editor.putString("5009", "");
			editor.putString("5010", "");
			editor.putString("5011", "");
			editor.putString("5012", "");
			editor.putString("5013", "");
			editor.putString("5014", "");
			editor.putString("5015", "");
			editor.putString("5016", "");
			editor.putString("5017", "");
			editor.putString("5018", "");

			editor.putString("60", "持卡人验证失败！");
			editor.putString("6001", "");
			editor.putString("6002", "");
			editor.putString("6003", "");
			editor.putString("6004", "");
			editor.putString("6005", "");
			editor.putString("6006", "");

			editor.putString("70", "终端行为分析失败！");
			editor.putString("7001", "");
			editor.putString("7002", "");

			editor.putString("80", "终端行为分析失败！");
			editor.putString("8001", "");
			editor.putString("8002", "");

			editor.putString("11", "终端行为分析失败！");
			editor.putString("1101", "联机交易检查失败");
			editor.putString("1102", "联机检查抛异常");

			// commit writes synchronously and overwrites any message saveMessage stored under the
			// same key.
			editor.commit();

	}

	public void saveMessage(String key, String message) {
		SharedPreferences.Editor editor = spf.edit();
		editor.putString(key, message);
		editor.commit();
	}

	public String getMessage(String key) {
		String result = "";
		// "0000" is answered without touching the preferences.
		if (key.equals("0000")) {
			result = "成功！";
		}else if(spf.getString(key, "") == null){

		} else {
			// With isDebug on, only the two-character stage prefix is looked up, e.g. 4002 uses
			// 40; the field is private and starts false.
			if (isDebug) {
				result = spf.getString(key.substring(0, 2), "");
			} else {
				result = spf.getString(key, "");
			}
		}
		return result;
	}

}
