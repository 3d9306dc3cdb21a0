/*
 * Login event stored in the table named Login. Its annotated public fields, together with the
 * inherited createDate, become text columns through BaseEntity.persistence and are read back by
 * DataCollection for upload.
 */
package com.symetor.dataCollection.entity;

import com.symetor.dataCollection.entity.db.EADBField;
import com.edog.ELibrary;

public class Login extends BaseEntity{

	static {
		ELibrary.getLibrary().i1("OTQ3");
	}
	
	/**
	 * Holds the decimal string of LoginType.getValue(), set by DataCollection.addLoginInfo.
	 */
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "channelID")
	public String channelID;
	
	/**
	 * Set from TimeUtils.getYyyymmddHHmmssFormat() when the login is added.
	 */
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "loginTime")
	public String loginTime;
	
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "userID")
	public String userID;

	public String getChannelID() {
		return channelID;
	}
	
	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}
	
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	
	public String getLoginTime() {
		return loginTime;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
	
}
