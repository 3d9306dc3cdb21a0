package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

/**
 * Reply holding a status code and description, the DPAN and the process id.
 */
public class Response1002 {
	static {
		ELibrary.getLibrary().i1("MTE0Nw==");
	}
	private String statusCode;
	private String statusInfo;
	private String dpan;
	private String processId;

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

	public String getDpan() {
		return null;
	}

	public void setDpan(String dpan) {
	}

	public String getProcessId() {
		return null;
	}

	public void setProcessId(String processId) {
	}

}
