package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

/**
 * Reply holding a status code and description, an HCE key string and a card info string.
 */
public class Response1003 {
	static {
		ELibrary.getLibrary().i1("MTE0OA==");
	}
	private String statusCode;
	private String statusInfo;
	private String hceKey;
	private String pCardInfo;

	public String getStatusCode() {
		return null;
	}

	public void setStatusCode(String statusCode) {
	}

	public String getStatusInfo() {
		return null;
	}

	public void setStatusInfo(String statusInfo) {
	}

	public String getHceKey() {
		return null;
	}

	public void setHceKey(String hceKey) {
	}

	public String getpCardInfo() {
		return null;
	}

	public void setpCardInfo(String pCardInfo) {
	}

}
