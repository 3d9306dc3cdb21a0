/*
 * Reads an XML stream into a map from element name to the trimmed texts of every leaf element with
 * that name, in document order. It uses the shared parser from XmlReadRequest. The handler writes
 * into xmlHashMap on this object, which is then returned, or null if parsing throws.
 */
package com.symetor.hce.PBOCHCE.xml;

import com.edog.ELibrary;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;


public class XmlReadRequestList {

    HashMap<String, ArrayList<String>> xmlHashMap = null;

    static {
        ELibrary.getLibrary().i1("MTIzMQ==");
    }


    /**
     * 读出各元素的文本：元素名 -> 同名元素文本的列表；解析失败时为 null
     */
    public HashMap<String, ArrayList<String>> readXmlBySAX(InputStream xml) {
        try {
            XmlReadRequest.newParser().parse(xml, new XmlReadRequestListHandler(this));
            // The handler has replaced xmlHashMap by now, so the map returned belongs to this
            // parse.
            return xmlHashMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
