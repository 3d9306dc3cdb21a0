/*
 * Holds one card's record as public string fields, with no logic of its own.
 */
package unnamed;

/**
 * 一张卡的记录
 */
public class TransferContact {
	public String cardNo;
	public String cardName;
	public String code;
	public String appId;
	public String status;
	public String fpan;
	public String dpan;
	public String instAid;
	public String processId;
}
