package com.symetor.dataCollection.entity;

import android.content.ContentValues;

import com.symetor.dataCollection.entity.db.EADBField;
import com.edog.ELibrary;

public class BaseEntity {

	static {
		ELibrary.getLibrary().i1("OTQ1");

	}

	/**
	 * Declared as Text although held as a long; after an upload, rows are deleted by matching this
	 * value.
	 */
	@EADBField(mode = EADBField$EADBFieldMode.Default, type = EADBField$EADBFieldType.Text, fieldName = "createDate")
	public long createDate;

	public void setCreateDate(long createDate) {
	}

	public long getCreateDate() {
		return createDate;
	}

	public <T> String createTableSql() {
		return null;
	}

	public ContentValues persistence() {
		return null;
	}

}
