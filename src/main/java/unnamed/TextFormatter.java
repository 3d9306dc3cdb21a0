/*
 * Static helpers that format amounts, card numbers and display values, post accessibility
 * announcements and read Intent extras. The parsers strip commas and whitespace before reading an
 * amount.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 文本格式
 */
public class TextFormatter {

	/**
	 * 金额（元）转为12位以分为单位的数字串："12.5"为"000000001250"，无法识别时为"000000000000"
	 */
	public static String formatFen(String amount) {
		try {
			// "1,234.5" becomes 123450 cents, giving "000000123450". More than two decimals, such
			// as "1.234", make longValueExact throw, and so does null, so both give twelve zeros.
			long cents = new BigDecimal(amount.replaceAll(",", "").trim()).movePointRight(2).longValueExact();
			return String.format("%012d", cents);
		} catch (Exception e) {
			return "000000000000";
		}
	}

	/**
	 * 卡号每4位空一格
	 */
	public static String formatCardNo(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		// Spaces are removed before regrouping, so "1234567890" becomes "1234 5678 90".
		String no = cardNo.replaceAll(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < no.length(); i += 4) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(no, i, Math.min(i + 4, no.length()));
		}
		return sb.toString();
	}

	/**
	 * 金额（元）千分位、两位小数："1234.5"为"1,234.50"，无法识别时原样返回
	 */
	public static String formatAmount(String amount) {
		try {
			// DecimalFormat rounds half-even by default, so "2.345" gives "2.34".
			return new java.text.DecimalFormat("#,##0.00").format(new BigDecimal(amount.replaceAll(",", "").trim()));
		} catch (Exception e) {
			return amount == null ? "" : amount;
		}
	}

	/**
	 * 显示用的值：null为""
	 */
	public static String formatValue(String value) {
		// The value is also trimmed.
		return value == null ? "" : value.trim();
	}

	/**
	 * 无障碍朗读提示（读屏开启时）
	 */
	public static void announce(String text) {
		// Does nothing before GlobalInfo.init has set appContext.
		if (GlobalInfo.appContext == null) {
			return;
		}
		android.view.accessibility.AccessibilityManager am = (android.view.accessibility.AccessibilityManager) GlobalInfo.appContext
				.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
		if (am != null && am.isEnabled()) {
			android.view.accessibility.AccessibilityEvent event = android.view.accessibility.AccessibilityEvent.obtain();
			event.setEventType(android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT);
			event.getText().add(text);
			am.sendAccessibilityEvent(event);
		}
	}

	/**
	 * 取启动界面的Intent中名为key的字符串参数
	 */
	public static String getValue(android.app.Activity activity, String key) {
		// Returns null when the extra is absent.
		return activity.getIntent().getStringExtra(key);
	}
}
