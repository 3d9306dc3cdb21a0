package com.symetor.dataCollection.entity;

import com.symetor.dataCollection.entity.db.EADBField;
import com.edog.ELibrary;

import java.lang.reflect.Field;

class FieldMapper {

	static {
		ELibrary.getLibrary().i1("OTUw");
	}
	
	final BaseEntity entity;
	
	/**
	 * Bound to one entity; the final field cannot be reassigned afterwards.
	 */
	FieldMapper(BaseEntity base){
		this.entity = base;
	}

	public EADBField[] mapFields(Field[] fields) {
		return null;
	}
	
}
