/*
 * Startup event stored in the table named Startup. Each annotated public field, together with the
 * inherited createDate, becomes a text column through BaseEntity.persistence.
 */
package com.symetor.dataCollection.entity;

import com.symetor.dataCollection.entity.db.EADBField;
import com.edog.ELibrary;

public class Startup extends BaseEntity{

	static {
		ELibrary.getLibrary().i1("OTQ4");
	}
	
	/**
	 * "1" for a first start and "0" otherwise, as set by addStartupInfo.
	 */
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "isFirst")
	public String isFirst;
	
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "startupTime")
	public String startupTime;

	public String getIsFirst() {
		return isFirst;
	}
	
	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}
	
	public void setStartupTime(String startupTime) {
		this.startupTime = startupTime;
	}
	
	public String getStartupTime() {
		return startupTime;
	}
	
}
