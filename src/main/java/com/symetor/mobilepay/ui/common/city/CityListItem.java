package com.symetor.mobilepay.ui.common.city;

/**
 * A CityEntry as one row of a searchable list (the industry-app list).
 */
public class CityListItem extends CityEntry {

	public CityListItem(String name, String pinyin) {
		super(name, pinyin);
	}
}
