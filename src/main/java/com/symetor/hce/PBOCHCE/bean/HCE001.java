/*
 * Groups, as strings, a card number, card sequence number, field 55 data, tag 57 data and a
 * package check value, as the field comments name them; all start null, and the accessors store
 * and return values with no check of format or length.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

public class HCE001{
	static {
		ELibrary.getLibrary().i1("MTE0Mg==");
	}

	//卡号
	private String cardNO;
	//卡序列号
	private String cardSN;
	//55域
	private String field55;
	//tag57
	private String tag57;
	//组包校验
	private String cccc;

	public String getCardNO() {
		return cardNO;
	}

	public void setCardNO(String cardNO) {
		this.cardNO = cardNO;
	}

	public String getCardSN() {
		return cardSN;
	}

	public void setCardSN(String cardSN) {
		this.cardSN = cardSN;
	}

	public String getField55() {
		return field55;
	}

	public void setField55(String field55) {
		this.field55 = field55;
	}

	public String getCccc() {
		return cccc;
	}

	public void setCccc(String cccc) {
		this.cccc = cccc;
	}

	public String getTag57() {
		return tag57;
	}

	public void setTag57(String tag57) {
		this.tag57 = tag57;
	}
}
