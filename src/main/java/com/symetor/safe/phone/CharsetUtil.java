package com.symetor.safe.phone;

import com.edog.ELibrary;

public class CharsetUtil {

	static {
		// Runs once, at class initialization, before either conversion is called.
		ELibrary.getLibrary().i1("MTg3NA==");
	}
	
	public static String GBK2ISO(String gbkStr) {
		return null;
	}
	
	public static String ISO2GBK(String isoStr) {
		return null;
	}
}
