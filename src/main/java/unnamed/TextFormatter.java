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
}
