package unnamed;

/**
 * 交易明细列表的一项
 */
public class TransLogItem {
	/** 交易日期 */
	public String tradeDate;
	/** 交易金额 */
	public String tradeAmount;
	/** 交易说明（商户、类型） */
	public String tradeDesc;
}
