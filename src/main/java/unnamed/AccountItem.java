/*
 * Immutable account list row; toString joins the name, card number and value with spaces, for
 * example "Salary 6222 100.00".
 */
package unnamed;

/**
 * 账户列表中的一项：卡名、卡号和显示的值（余额或最近交易日期）
 */
public class AccountItem {
	private final String name;
	private final String cardNo;
	private final String value;

	public AccountItem(String name, String cardNo, String value) {
		this.name = name;
		this.cardNo = cardNo;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getValue() {
		return value;
	}

	/**
	 * 列表中显示的文字
	 */
	@Override
	public String toString() {
		// A null field appears as "null".
		return name + " " + cardNo + " " + value;
	}
}
