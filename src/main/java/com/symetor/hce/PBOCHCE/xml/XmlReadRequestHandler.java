package com.symetor.hce.PBOCHCE.xml;

import com.edog.ELibrary;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class XmlReadRequestHandler extends DefaultHandler {

    final XmlReadRequest request;

    private String text = "";

    static {
        ELibrary.getLibrary().i1("MTI0MQ==");
    }


    /**
     * Private, so only code inside this class can create a handler.
     */
    private XmlReadRequestHandler(XmlReadRequest request) {
        this.request = request;
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
    }

    /**
     * SAX may split one element's text over several characters() calls.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
    }

    @Override
    public void endDocument() {
    }
}
