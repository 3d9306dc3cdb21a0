/*
 * Error event stored in the table named ErrorEntity. Each annotated public field, together with
 * the inherited createDate, becomes a text column of the same name through BaseEntity.persistence.
 */
package com.symetor.dataCollection.entity;

import com.symetor.dataCollection.entity.db.EADBField;
import com.edog.ELibrary;

public class ErrorEntity extends BaseEntity {

	static {
		ELibrary.getLibrary().i1("OTQ2");
	}
	
	/**
	 * errorNo and errorDesc are stored exactly as passed to DataCollection.addErrorInfo, with null
	 * written as null.
	 */
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "errorNo")
	public String errorNo;
	
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "errorDesc")
	public String errorDesc;
	
	/**
	 * Set by addErrorInfo from TimeUtils.getYyyymmddHHmmssFormat().
	 */
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "happenTime")
	public String happenTime;

	public String getErrorNo() {
		return errorNo;
	}

	public void setErrorNo(String errorNo) {
		this.errorNo = errorNo;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	public String getHappenTime() {
		return happenTime;
	}
	
}
