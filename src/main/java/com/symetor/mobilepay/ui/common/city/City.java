package com.symetor.mobilepay.ui.common.city;

/**
 * A city: its name and the spelling (pinyin) of its name, which searches match against.
 */
public class City {

	private String name;
	private String spelling;

	public City(String name, String spelling) {
		this.name = name;
		this.spelling = spelling;
	}

	public String getName() {
		return name;
	}

	public String getSpelling() {
		return spelling;
	}
}
