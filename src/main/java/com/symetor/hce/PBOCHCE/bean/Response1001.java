package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

/**
 * Reply holding a status code and description plus the issuer code and phone number.
 */
public class Response1001 {

	static {
		ELibrary.getLibrary().i1("MTE0Ng==");
	}
	
	private String statusCode; // 返回状态代码
	private String statusInfo; // 返回状态描述
	private String panInsCode; // 发行机构标识
	private String phoneNum; // 手机号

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

	public String getPanInsCode() {
		return null;
	}

	public void setPanInsCode(String panInsCode) {
	}

	public String getPhoneNum() {
		return null;
	}

	public void setPhoneNum(String phoneNum) {
	}
}
