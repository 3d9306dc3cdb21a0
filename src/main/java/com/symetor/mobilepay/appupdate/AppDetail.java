/*
 * Models one app record from the app store and compares version strings. parseAppString fills
 * every field from the JSON key of the same name. haveNewVersion reads the installed versionName
 * through GlobalInfo.appContext and hands it to compareVersion together with the server's version.
 * The rest is getters and setters with no checks, so a record built or changed through them can
 * hold any value, including null.
 */
package com.symetor.mobilepay.appupdate;

import android.content.Context;

import com.edog.ELibrary;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GlobalInfo;

public class AppDetail {
	/**
	 * Every field but fileSize is kept as text, so scores, download counts and flags such as
	 * isScore are never parsed into numbers or booleans here.
	 */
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
		// 一条APP记录（JSON），字段名同本类的属性；格式不对时返回null
		try {
			JSONObject json = new JSONObject(appString);
			AppDetail app = new AppDetail();
			app.appId = json.optString("appId");
			app.appPkg = json.optString("appPkg");
			app.appName = json.optString("appName");
			app.appType = json.optString("appType");
			app.osType = json.optString("osType");
			app.appVersion = json.optString("appVersion");
			app.appIcon = json.optString("appIcon");
			app.updateDesc = json.optString("updateDesc");
			app.appDesc = json.optString("appDesc");
			app.fileSize = json.optLong("fileSize");
			app.devName = json.optString("devName");
			app.custID = json.optString("custID");
			app.appScore = json.optString("appScore");
			app.appDownNum = json.optString("appDownNum");
			app.url = json.optString("url");
			app.otherUrl = json.optString("otherUrl");
			app.appContent = json.optString("appContent");
			app.attPics = json.optString("attPics");
			app.isScore = json.optString("isScore");
			app.uninstall = json.optString("uninstall");
			app.userGroup = json.optString("userGroup");
			app.versionType = json.optString("versionType");
			return app;
		} catch (JSONException e) {
			return null;
		}
	}
	
	public static boolean haveNewVersion(String newpluginstr) {
		// 服务器上的版本是否比已安装的版本新
		try {
			// Any failure here, such as the package lookup throwing or a version segment that is
			// not a number, is caught and reported as no new version.
			Context context = GlobalInfo.appContext;
			String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return compareVersion(newpluginstr, installed);
		} catch (Exception e) {
			return false;
		}
	}
	
	//比较两个版本号的大小
	public static boolean compareVersion(String CmppVersionName, String help) {
		// 逐段按数字比较，缺的段算0；前者大时为true
		String[] a = CmppVersionName.split("\\.");
		String[] b = help.split("\\.");
		// The loop runs over the longer of the two arrays, so "1.2" against "1.2.0" compares 1
		// with 1, 2 with 2, then 0 against the missing segment's 0, and ends equal.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// trim allows spaces around a segment, but a non-numeric or empty segment makes
			// parseInt throw NumberFormatException out of this method.
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				// The first unequal segment decides, and it is compared as a number: "1.10"
				// against "1.9" gives 10 > 9 and true, where a text comparison would give the
				// opposite.
				return x > y;
			}
		}
		// Equal versions return false, so only a strictly higher first argument counts as newer.
		return false;
	}
	public static void main(String[] args) {

	}
	public String getAppId() {
		return appId;
	}
	public String getOtherUrl() {
		return otherUrl;
	}
	public void setOtherUrl(String otherUrl) {
		this.otherUrl = otherUrl;
	}
	public String getAppContent() {
		return appContent;
	}
	public void setAppContent(String appContent) {
		this.appContent = appContent;
	}
	public String getAttPics() {
		return attPics;
	}
	public void setAttPics(String attPics) {
		this.attPics = attPics;
	}
	public String getIsScore() {
		return isScore;
	}
	public void setIsScore(String isScore) {
		this.isScore = isScore;
	}
	public String getUninstall() {
		return uninstall;
	}
	public void setUninstall(String uninstall) {
		this.uninstall = uninstall;
	}
	public String getUserGroup() {
		return userGroup;
	}
	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}
	public String getVersionType() {
		return versionType;
	}
	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getAppPkg() {
		return appPkg;
	}
	public void setAppPkg(String appPkg) {
		this.appPkg = appPkg;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppType() {
		return appType;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public String getOsType() {
		return osType;
	}
	public void setOsType(String osType) {
		this.osType = osType;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public String getAppIcon() {
		return appIcon;
	}
	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}
	public String getUpdateDesc() {
		return updateDesc;
	}
	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}
	public String getAppDesc() {
		return appDesc;
	}
	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}
	public long getFileSize() {
		return fileSize;
	}
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	public String getDevName() {
		return devName;
	}
	public void setDevName(String devName) {
		this.devName = devName;
	}
	public String getCustID() {
		return custID;
	}
	public void setCustID(String custID) {
		this.custID = custID;
	}
	public String getAppScore() {
		return appScore;
	}
	public void setAppScore(String appScore) {
		this.appScore = appScore;
	}
	public String getAppDownNum() {
		return appDownNum;
	}
	public void setAppDownNum(String appDownNum) {
		this.appDownNum = appDownNum;
	}
	/**
	 * url and otherUrl come from separate JSON keys and are stored independently; nothing here
	 * picks one over the other.
	 */
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
