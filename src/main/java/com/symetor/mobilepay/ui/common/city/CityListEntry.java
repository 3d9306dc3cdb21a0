package com.symetor.mobilepay.ui.common.city;

/**
 * A city as one row of the city list (CitySelectActivity).
 */
public class CityListEntry extends City {

	public CityListEntry(String name, String spelling) {
		super(name, spelling);
	}
}
