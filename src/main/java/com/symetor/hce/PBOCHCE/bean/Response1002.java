package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

/**
 * Holds a reply carrying a status code and description together with a device card number and a
 * process id, all plain strings that read null until their setters run.
 */
public class Response1002 {
	static {
		// Executes once, at class initialization.
		ELibrary.getLibrary().i1("MTE0Nw==");
	}
	private String statusCode;
	private String statusInfo;
	private String dpan;
	private String processId;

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

	public String getDpan() {
		return this.dpan;
	}

	public void setDpan(String dpan) {
		this.dpan = dpan;
	}

	public String getProcessId() {
		return this.processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

}
