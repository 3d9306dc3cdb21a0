package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

/**
 * Holds a reply with a status code and description, an HCE key and card information, each kept as
 * one string.
 */
public class Response1003 {
	static {
		ELibrary.getLibrary().i1("MTE0OA==");
	}
	private String statusCode;
	private String statusInfo;
	/**
	 * The key is held as a single string; nothing here parses it into the fields of an HCEKey.
	 */
	private String hceKey;
	private String pCardInfo;

	public String getStatusCode() {
		return this.statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusInfo() {
		return this.statusInfo;
	}

	public void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}

	public String getHceKey() {
		return this.hceKey;
	}

	public void setHceKey(String hceKey) {
		this.hceKey = hceKey;
	}

	public String getpCardInfo() {
		return this.pCardInfo;
	}

	public void setpCardInfo(String pCardInfo) {
		this.pCardInfo = pCardInfo;
	}

}
