package com.symetor.safe.phone;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

public class XmlUtil {
	public XmlUtil() {
	}
	static {
		// Runs once, at class initialization, before parseXml is first called.
		ELibrary.getLibrary().i1("MTg4Mw==");
	}

	public ArrayList<HashMap<String, String>> parseXml(String paramXml) {
		
		return null;
	}	
}
