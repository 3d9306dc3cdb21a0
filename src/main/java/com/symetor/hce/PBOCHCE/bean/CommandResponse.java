/*
 * Holds a command's result as a status code and a status description, both strings that stay null
 * until set and are stored without any checking.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

public class CommandResponse {

	static {
		ELibrary.getLibrary().i1("MTE0MA==");
	}
	
	private String statusCode; // 返回状态代码
	private String statusInfo; // 返回状态描述

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}

}
