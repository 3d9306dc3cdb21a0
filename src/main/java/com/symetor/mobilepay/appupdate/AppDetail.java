package com.symetor.mobilepay.appupdate;

import com.edog.ELibrary;

public class AppDetail {
	private String appId;
	private String appPkg;
	private String appName;
	private String appType;
	private String osType;
	private String appVersion;
	private String appIcon;
	private String updateDesc;
	private String appDesc;
	private long fileSize;
	private String devName;
	private String custID;
	private String appScore;
	private String appDownNum;
	
	private String url;
	private String otherUrl; //App下载地址
	private String appContent; //App内容
	private String attPics;//预览图
	private String isScore;//是否可以打分
	private String uninstall;//是否可以卸载
	private String userGroup;//用户群体
	private String versionType;//版本类型

	static {
		ELibrary.getLibrary().i1("MTM5Mw==");
	}

	public static AppDetail parseAppString(String appString) {
		return null;
	}
	
	public static boolean haveNewVersion(String newpluginstr) {

	
		return false;
	}
	
	//比较两个版本号的大小
	public static boolean compareVersion(String CmppVersionName, String help) {
		return false;
	}
	public static void main(String[] args) {

	}
	public String getAppId() {
		return null;
	}
	public String getOtherUrl() {
		return null;
	}
	public void setOtherUrl(String otherUrl) {
	}
	public String getAppContent() {
		return null;
	}
	public void setAppContent(String appContent) {
	}
	public String getAttPics() {
		return null;
	}
	public void setAttPics(String attPics) {
	}
	public String getIsScore() {
		return null;
	}
	public void setIsScore(String isScore) {
	}
	public String getUninstall() {
		return null;
	}
	public void setUninstall(String uninstall) {
	}
	public String getUserGroup() {
		return null;
	}
	public void setUserGroup(String userGroup) {
	}
	public String getVersionType() {
		return null;
	}
	public void setVersionType(String versionType) {
	}
	public void setAppId(String appId) {
	}
	public String getAppPkg() {
		return null;
	}
	public void setAppPkg(String appPkg) {
	}
	public String getAppName() {
		return null;
	}
	public void setAppName(String appName) {
	}
	public String getAppType() {
		return null;
	}
	public void setAppType(String appType) {
	}
	public String getOsType() {
		return null;
	}
	public void setOsType(String osType) {
	}
	public String getAppVersion() {
		return null;
	}
	public void setAppVersion(String appVersion) {
	}
	public String getAppIcon() {
		return null;
	}
	public void setAppIcon(String appIcon) {
	}
	public String getUpdateDesc() {
		return null;
	}
	public void setUpdateDesc(String updateDesc) {
	}
	public String getAppDesc() {
		return null;
	}
	public void setAppDesc(String appDesc) {
	}
	public long getFileSize() {
		return fileSize;
	}
	public void setFileSize(long fileSize) {
	}
	public String getDevName() {
		return null;
	}
	public void setDevName(String devName) {
	}
	public String getCustID() {
		return null;
	}
	public void setCustID(String custID) {
	}
	public String getAppScore() {
		return null;
	}
	public void setAppScore(String appScore) {
	}
	public String getAppDownNum() {
		return null;
	}
	public void setAppDownNum(String appDownNum) {
	}
	public String getUrl() {
		return null;
	}
	public void setUrl(String url) {
	}
}
