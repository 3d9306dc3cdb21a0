package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

public class HCEKey {

	static {
		ELibrary.getLibrary().i1("MTE0Mw==");
	}
	/**
	 * Card number that this key record belongs to.
	 */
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
		return null;
	}
	public void setKey(String key) {
	}
	public String getAtc() {
		return null;
	}
	public void setAtc(String atc) {
	}
	public String getGenTime() {
		return null;
	}
	public void setGenTime(String genTime) {
	}
	public long getExpireTime() {
		return this.expireTime;
	}
	public void setExpireTime(long expireTime) {
	}
	public String getCardNo() {
		return null;
	}
	public void setCardNo(String cardNo) {
	}
	
	
}
