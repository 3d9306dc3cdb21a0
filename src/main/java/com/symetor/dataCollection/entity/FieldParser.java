package com.symetor.dataCollection.entity;

import com.symetor.dataCollection.entity.db.EADBField;
import com.edog.ELibrary;

import java.lang.reflect.Field;

class FieldParser {

	static {
		ELibrary.getLibrary().i1("OTQ5");
	}
	
	final BaseEntity entity;
	
	/**
	 * Bound to one entity; the final field cannot be reassigned afterwards.
	 */
	FieldParser(BaseEntity baseEntity){
		this.entity = baseEntity;
	}

	public EADBField[] parseFields(Field[] fields) {
		return null;
	}
	
}
