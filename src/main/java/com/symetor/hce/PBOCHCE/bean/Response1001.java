/*
 * Holds a reply made of a status code and description, an issuing-institution code and a phone
 * number, all strings stored and returned through plain accessors without checks; each reads null
 * until set.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

public class Response1001 {

	static {
		// Runs once on class initialization, before the first instance.
		ELibrary.getLibrary().i1("MTE0Ng==");
	}
	
	private String statusCode; // 返回状态代码
	private String statusInfo; // 返回状态描述
	private String panInsCode; // 发行机构标识
	private String phoneNum; // 手机号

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

	public String getPanInsCode() {
		return this.panInsCode;
	}

	public void setPanInsCode(String panInsCode) {
		this.panInsCode = panInsCode;
	}

	public String getPhoneNum() {
		return this.phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
}
