/*
 * SAX handler that collects, for each element name, the trimmed text of every leaf element with
 * that name into its XmlReadRequestList's map. The map is recreated at each document start.
 */
package com.symetor.hce.PBOCHCE.xml;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class XmlReadRequestListHandler extends DefaultHandler {

    final XmlReadRequestList list;

    private String text = "";

    private boolean flag;

    static {
        ELibrary.getLibrary().i1("MTI0Mw==");
    }



    /**
     * flag starts false; it is true while inside an element that has no child yet.
     */
    XmlReadRequestListHandler(XmlReadRequestList list){
        this.list = list;
    }

    @Override
    public void startDocument() {
        list.xmlHashMap = new HashMap<String, ArrayList<String>>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text = "";
        // Set on every start, so only an element closed with no child started in between counts as
        // a leaf.
        flag = true;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text += new String(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // 只收集叶子元素的文本
        if (flag) {
            // The first occurrence creates the list and repeats append in order: two <B> leaves
            // give B -> [first, second], and an empty leaf adds "".
            if (!list.xmlHashMap.containsKey(qName)) {
                list.xmlHashMap.put(qName, new ArrayList<String>());
            }
            list.xmlHashMap.get(qName).add(text.trim());
        }
        // Cleared after every end, so in <A><B>x</B></A> the closing A is skipped and the result
        // is only B -> [x].
        flag = false;
        text = "";
    }

    @Override
    public void endDocument() {
    }
}
