/*
 * Holds one key record for a card: card number, key, atc, generation time and expiry time.
 * Generation time is a string while expiry time is a long, so comparing them needs a conversion
 * this class does not do; expiry reads 0 until setExpireTime is called.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

public class HCEKey {

	static {
		ELibrary.getLibrary().i1("MTE0Mw==");
	}
	private String cardNo;
	/**
	 * 密钥
	 */
	private String key;
	/**
	 * atc
	 */
	private String atc;
	/**
	 * 密钥生成时间
	 */
	private String genTime;
	/**
	 * 密钥过期时间
	 */
	private long expireTime;
	
	public String getKey() {
		return this.key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getAtc() {
		return this.atc;
	}
	public void setAtc(String atc) {
		this.atc = atc;
	}
	public String getGenTime() {
		return this.genTime;
	}
	public void setGenTime(String genTime) {
		this.genTime = genTime;
	}
	public long getExpireTime() {
		return this.expireTime;
	}
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}
	public String getCardNo() {
		return this.cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	
}
