package unnamed;

import java.math.BigDecimal;

/**
 * 文本格式
 */
public class TextFormatter {

	/**
	 * 金额（元）转为12位以分为单位的数字串："12.5"为"000000001250"，无法识别时为"000000000000"
	 */
	public static String c(String amount) {
		try {
			long cents = new BigDecimal(amount.replaceAll(",", "").trim()).movePointRight(2).longValueExact();
			return String.format("%012d", cents);
		} catch (Exception e) {
			return "000000000000";
		}
	}

	/**
	 * 卡号每4位加一个空格
	 */
	public static String formatCardNo(String cardNo) {
		String no = cardNo == null ? "" : cardNo.replaceAll(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < no.length(); i += 4) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(no, i, Math.min(no.length(), i + 4));
		}
		return sb.toString();
	}

	/**
	 * 金额（元）格式为千分位两位小数："1234.5"为"1,234.50"
	 */
	public static String formatAmount(String amount) {
		return new java.text.DecimalFormat("#,##0.00").format(new BigDecimal(amount.replaceAll(",", "").trim()));
	}

	/**
	 * 取启动界面的Intent中名为key的字符串参数
	 */
	public static String getValue(android.app.Activity activity, String key) {
		return activity.getIntent().getStringExtra(key);
	}
}
