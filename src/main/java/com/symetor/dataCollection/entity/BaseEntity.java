/*
 * Base for stored events: it holds createDate and maps a subclass to the database by reflection
 * over getClass().getFields(), the public fields including inherited ones. Only fields carrying
 * EADBField become columns. createTableSql names the table after the class, and persistence copies
 * each annotated value into ContentValues as a string.
 */
package com.symetor.dataCollection.entity;

import android.content.ContentValues;

import com.symetor.dataCollection.entity.db.EADBField;
import com.edog.ELibrary;

import java.lang.reflect.Field;

public class BaseEntity {

	static {
		ELibrary.getLibrary().i1("OTQ1");

	}

	/**
	 * A long stored as Text: persistence writes 123 as "123", which is what deletes compare
	 * against.
	 */
	@EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text, fieldName = "createDate")
	public long createDate;

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getCreateDate() {
		return createDate;
	}

	public <T> String createTableSql() {
		// 表名为类名, 每个带 EADBField 的字段一列
		Field[] fields = getClass().getFields();
		EADBField[] dbFields = new FieldMapper(this).mapFields(fields);
		StringBuilder sql = new StringBuilder("create table if not exists ");
		sql.append(getClass().getSimpleName()).append(" (");
		String sep = "";
		for (EADBField dbField : dbFields) {
			if (dbField != null) {
				// The column type is the enum constant name, e.g. "createDate Text"; column order
				// follows getFields(), which Java does not specify.
				sql.append(sep).append(dbField.fieldName()).append(' ').append(dbField.type().name());
				sep = ", ";
			}
		}
		return sql.append(")").toString();
	}

	public ContentValues persistence() {
		ContentValues values = new ContentValues();
		Field[] fields = getClass().getFields();
		EADBField[] dbFields = new FieldParser(this).parseFields(fields);
		// Relies on dbFields being index-aligned with fields.
		for (int i = 0; i < fields.length; i++) {
			if (dbFields[i] == null) {
				continue;
			}
			try {
				Object value = fields[i].get(this);
				values.put(dbFields[i].fieldName(), value == null ? null : value.toString());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return values;
	}

}
