/*
 * Looks up the EADBField annotation of each field for BaseEntity.persistence.
 */
package com.symetor.dataCollection.entity;

import com.symetor.dataCollection.entity.db.EADBField;
import com.edog.ELibrary;

import java.lang.reflect.Field;

class FieldParser {

	static {
		ELibrary.getLibrary().i1("OTQ5");
	}
	
	final BaseEntity entity;
	
	FieldParser(BaseEntity baseEntity){
		this.entity = baseEntity;
	}

	public EADBField[] parseFields(Field[] fields) {
		// 与 fields 一一对应, 没有 EADBField 注解的字段为 null
		EADBField[] dbFields = new EADBField[fields.length];
		for (int i = 0; i < fields.length; i++) {
			dbFields[i] = fields[i].getAnnotation(EADBField.class);
		}
		return dbFields;
	}
	
}
