/*
 * Keeps the header and body string maps passed to the constructor for writing as XML through an
 * XmlSerializer. A static method takes an XML type name and one map and returns a String.
 */
package com.symetor.hce.PBOCHCE.xml;

import com.edog.ELibrary;

import java.util.HashMap;

import org.xmlpull.v1.XmlSerializer;

public class XmlCreator {

    static {
        ELibrary.getLibrary().i1("MTIyOQ==");
    }

    // 两个HashMap
    private HashMap<String, String> header = null;
    private HashMap<String, String> body = null;

    public String GetContent() {
        return null;
    }

    private void mapToXML(XmlSerializer xmlSerializer, String XMLTYPE, HashMap<String, String> map) {
    }

    public XmlCreator(HashMap<String, String> header, HashMap<String, String> body) {
        this.header = header;
        this.body = body;
    }

    public static String createXML2String(String XMLTYPE, HashMap<String, String> map) {
        return null;
    }

}
