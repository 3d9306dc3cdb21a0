/*
 * SAX handler that flattens XML into records in the caller's list. An element holding only text
 * becomes one field in the current map, keyed by its qualified name. When an element that
 * contained fields ends, the map is appended to the list and a new one is begun.
 */
package com.symetor.safe.phone;

import com.edog.ELibrary;

import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlHandler extends DefaultHandler {
	
	static {
		ELibrary.getLibrary().i1("MTg4Mg==");
	}
	private String document;
	private HashMap<String, String> map;
	List<HashMap<String, String>> list = null; 
	public XmlHandler(List<HashMap<String, String>> list2) {
		document = "";
		map = new HashMap<String, String>();
		list = list2;
	}
	/**
	 * 接收文档的开始的通知
	 */
	@Override
	public void startDocument() {	
		// 尚未进入任何元素
		document = null;
	}
    
	/**
	 * 接收文档的结束的通知
	 */
	@Override
	public void endDocument() {
		addRecord();
	}	
	
	/**
	 * 接收元素开始的通知
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {		
		// 新元素开始收集文字；元素中又有子元素时它不是字段
		document = "";
	}
    
	/**
	 * 接收元素结束的通知
	 */
	@Override
	public void endElement(String uri, String localName, String name) {
		// For <r><a>1</a><b>2</b></r>, a and b close while document is set, filling {a=1, b=2}. r
		// then closes with document null, so the map is added as a record.
		if (document != null) {
			// 只有文字的元素是一个字段
			map.put(name, document.trim());
			document = null;
		} else {
			// 含字段的元素结束：一条记录
			addRecord();
		}
	}

	private void addRecord() {
		// Empty maps are skipped, so an outer element closing right after a record adds nothing.
		if (!map.isEmpty()) {
			list.add(map);
			map = new HashMap<String, String>();
		}
	}
	/**
	 * 接收字符数据的通知
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		if (document != null) {
			// The parser may split one text into several calls, hence the appending. Text that
			// follows a closed child is dropped because document is null.
			document += new String(ch, start, length);
		}
	}
}
