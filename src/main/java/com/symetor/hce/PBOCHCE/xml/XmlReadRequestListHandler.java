package com.symetor.hce.PBOCHCE.xml;

import com.edog.ELibrary;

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
     * Private, so instances come only from inside this class; flag starts false.
     */
    private XmlReadRequestListHandler(XmlReadRequestList list){
        this.list = list;
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
    }

    /**
     * The text of one element may arrive split across several calls.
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
