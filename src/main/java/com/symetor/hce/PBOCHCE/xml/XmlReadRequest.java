/*
 * Parses server replies with SAX. parseXML turns a reply string into a ShouldUpdateDapnBean, and
 * readXmlBySAX flattens a stream into element name to text. Both build their parser with
 * newParser, which XmlReadRequestList also uses, and both return null when parsing throws.
 * readXmlBySAX's handler writes into xmlHashMap on this object, so one instance should not parse
 * two streams at the same time.
 */
package com.symetor.hce.PBOCHCE.xml;

import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.edog.ELibrary;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class XmlReadRequest {

    static {
        ELibrary.getLibrary().i1("MTIzMA==");
    }


    /**
     * Null until a parse starts; XmlReadRequestHandler replaces it with a new map at each document
     * start.
     */
    HashMap<String, String> xmlHashMap = null;
    /**
     * Element names that ShouldUpdateDapnXmlHandler matches to pick a list and to close a card.
     */
    public static final String PH_LIST = "PH_LIST";
    public static final String PH_CARD = "PH_CARD";
    public static final String HCE_LIST = "HCE_LIST";
    public static final String HCE_CARD = "HCE_CARD";
    public static final String QR_LIST = "QR_LIST";
    public static final String QR_CARD = "QR_CARD";

    /**
     * 解析1009应答中的三张卡表；应答不是密钥应答（无STATUS）或解析失败时为 null
     */
    public ShouldUpdateDapnBean parseXML(String xmlString) {
        try {
            ShouldUpdateDapnXmlHandler handler = new ShouldUpdateDapnXmlHandler(this);
            newParser().parse(
                    new java.io.ByteArrayInputStream(xmlString.getBytes("UTF-8")), handler);
            ShouldUpdateDapnBean bean = handler.getResult();
            // Only a top-level STATUS element sets STATUS; an empty one gives "" and still returns
            // the bean.
            return bean.STATUS == null ? null : bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A parser for the server's replies that resolves no external entities.
     */
    static SAXParser newParser() throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // With both features off the parser does not fetch or include outside entity content; a
        // factory that lacks a feature throws, and both callers then return null.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return factory.newSAXParser();
    }

    /**
     * 读出各元素的文本：元素名 -> 文本；解析失败时为 null
     */
    public HashMap<String, String> readXmlBySAX(InputStream xml) {
        try {
            newParser().parse(xml, new XmlReadRequestHandler(this));
            // A repeated element name keeps only the text of its last occurrence.
            return xmlHashMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
