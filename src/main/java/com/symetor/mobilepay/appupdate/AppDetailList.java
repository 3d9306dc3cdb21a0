/*
 * A plain holder that pairs a return code with a list of AppDetail records; setApps keeps the
 * caller's list itself, so later changes to that list show through getApps.
 */
package com.symetor.mobilepay.appupdate;

import com.edog.ELibrary;

import java.util.List;

/**
 * APP数据列表javabean
 */
class AppDetailList {
	private String retCode;
	private List<AppDetail> apps;

	static {
		ELibrary.getLibrary().i1("MTM5NA==");
	}
	
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public List<AppDetail> getApps() {
		return apps;
	}
	public void setApps(List<AppDetail> apps) {
		this.apps = apps;
	}
}
