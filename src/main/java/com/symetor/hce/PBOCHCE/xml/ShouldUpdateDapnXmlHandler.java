package com.symetor.hce.PBOCHCE.xml;

import com.symetor.hce.PBOCHCE.bean.ShouldUpdateDapnBean;
import com.edog.ELibrary;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ShouldUpdateDapnXmlHandler extends DefaultHandler {
    final XmlReadRequest request;
    private ShouldUpdateDapnBean bean;
    private List<ShouldUpdateDapnBean.AccountInfo> accounts;
    private List<ShouldUpdateDapnBean.AccountInfo> cardAccounts;
    private List<ShouldUpdateDapnBean.AccountInfo> debitAccounts;
    private ShouldUpdateDapnBean.AccountInfo currentAccount;
    private StringBuilder textBuffer;


    static {
        ELibrary.getLibrary().i1("MTI0Mg==");
    }

    /**
     * Private, so only this class can create it; the bean, lists and buffer start null.
     */
    private ShouldUpdateDapnXmlHandler(XmlReadRequest request) {
        this.request = request;
    }

    public ShouldUpdateDapnBean getResult() {
        return null;
    }

    /**
     * SAX calls this once, before the first startElement.
     */
    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attributes) {

    }


    /**
     * SAX may deliver one element's text in several pieces, each a separate call.
     */
    @Override
    public void characters(char buf[], int offset, int len) {
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
    }
}
