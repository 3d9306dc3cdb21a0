package unnamed;

/**
 * 交易明细列表的一项
 */
public class TransLogItem {
}
