/*
 * Marks entity fields that are stored as columns; runtime retention lets DataBaseHelper.getMoldel
 * read the column name by reflection.
 */
package com.symetor.dataCollection.entity.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记实体类中需要存入数据库的字段, fieldName 为列名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EADBField {

	EADBFieldMode mode() default EADBFieldMode.Default;

	EADBFieldType type() default EADBFieldType.Text;

	/**
	 * Required, since mode and type have defaults but the column name has none.
	 */
	String fieldName();

	/** 列的约束方式 */
	public enum EADBFieldMode {
		Default
	}

	/** 列的数据类型 */
	public enum EADBFieldType {
		Text
	}
}
