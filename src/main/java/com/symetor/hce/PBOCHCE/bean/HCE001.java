package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

/**
 * Card number, card sequence number, field 55, tag 57 and the packing check value for one card,
 * all kept as strings.
 */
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
		return null;
	}

	public void setCardNO(String cardNO) {
	}

	public String getCardSN() {
		return null;
	}

	public void setCardSN(String cardSN) {
	}

	public String getField55() {
		return null;
	}

	public void setField55(String field55) {
	}

	public String getCccc() {
		return null;
	}

	public void setCccc(String cccc) {
	}

	public String getTag57() {
		return null;
	}

	public void setTag57(String tag57) {
	}
}
