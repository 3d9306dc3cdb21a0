/*
 * Parses an XML string into a list of field maps through XmlHandler, with external entities turned
 * off.
 */
package com.symetor.safe.phone;

import com.edog.ELibrary;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class XmlUtil {
	public XmlUtil() {
	}
	static {
		ELibrary.getLibrary().i1("MTg4Mw==");
	}

	public ArrayList<HashMap<String, String>> parseXml(String paramXml) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// A factory that rejects either feature throws here, and the catch then returns an
			// empty list.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(new InputSource(new StringReader(paramXml)), new XmlHandler(list));
		} catch (Exception e) {
			// 报文有误时返回已读出的记录
			e.printStackTrace();
		}
		return list;
	}	
}
