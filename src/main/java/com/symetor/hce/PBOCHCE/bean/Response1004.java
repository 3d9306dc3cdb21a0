package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

/**
 * Reply holding a status code and description and an operation type.
 */
public class Response1004 {
	static {
		ELibrary.getLibrary().i1("MTE0OQ==");
	}
	
	private String statusCode;
	private String statusInfo;
	private String oprType;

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

	public String getOprType() {
		return null;
	}

	public void setOprType(String oprType) {
	}

}
