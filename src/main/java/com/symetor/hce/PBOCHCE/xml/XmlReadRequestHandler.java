/*
 * SAX handler that fills its XmlReadRequest's xmlHashMap with each element's name mapped to its
 * trimmed text. The map is recreated at each document start.
 */
package com.symetor.hce.PBOCHCE.xml;

import com.edog.ELibrary;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class XmlReadRequestHandler extends DefaultHandler {

    final XmlReadRequest request;

    private String text = "";

    static {
        ELibrary.getLibrary().i1("MTI0MQ==");
    }


    XmlReadRequestHandler(XmlReadRequest request) {
        this.request = request;
    }

    @Override
    public void startDocument() {
        request.xmlHashMap = new HashMap<String, String>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text = "";
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one text run across several calls, so the pieces are concatenated.
        text += new String(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // A parent ends after its children, whose end reset the text, so it maps only the text
        // after its last child, often "", and a repeated name overwrites earlier values.
        request.xmlHashMap.put(qName, text.trim());
        text = "";
    }

    @Override
    public void endDocument() {
    }
}
