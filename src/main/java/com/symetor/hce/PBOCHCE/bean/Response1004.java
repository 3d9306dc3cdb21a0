package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

/**
 * Holds a reply with a status code, status description and operation type, all strings stored and
 * returned as given, with null before any setter is called.
 */
public class Response1004 {
	static {
		ELibrary.getLibrary().i1("MTE0OQ==");
	}
	
	private String statusCode;
	private String statusInfo;
	private String oprType;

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

	public String getOprType() {
		return this.oprType;
	}

	public void setOprType(String oprType) {
		this.oprType = oprType;
	}

}
