/*
 * Login channels, each carrying the fixed numeric code that is uploaded for it.
 */
package com.symetor.dataCollection.entity;

/**
 * 用户登录渠道, getValue 为上传的渠道值
 */
public enum LoginType {

	Account(1), Phone(2), Card(3);

	private final int value;

	LoginType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
