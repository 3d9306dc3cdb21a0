package com.symetor.mobilepay.ui.common.city;

/**
 * A city whose spelling is read as its pinyin.
 */
public class CityEntry extends City {

	public CityEntry(String name, String pinyin) {
		super(name, pinyin);
	}

	public String getPinyin() {
		return getSpelling();
	}
}
