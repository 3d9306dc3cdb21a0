/*
 * SAX handler that fills a ShouldUpdateDapnBean with top-level STATUS, SWITCH_FLAG and CARD_NUM
 * values and three lists of card entries. Opening a *_LIST element points a list field at the
 * matching list inside the bean. Each *_CARD element starts a new AccountInfo, its child elements
 * fill it, and closing the card appends it to that list. The bean is created in startDocument, so
 * getResult is null before any parse.
 */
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

    ShouldUpdateDapnXmlHandler(XmlReadRequest request) {
        this.request = request;
    }

    public ShouldUpdateDapnBean getResult() {
        return bean;
    }

    @Override
    public void startDocument() {
        bean = new ShouldUpdateDapnBean();
        textBuffer = new StringBuilder();
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attributes) {
        // Cleared on every start and end, so each leaf element sees only its own text.
        textBuffer.setLength(0);
        // 光子(PH)、云闪付(HCE)、扫码(QR)三张卡表
        if (XmlReadRequest.PH_LIST.equals(qName)) {
            // The list fields alias the bean's own lists, so the adds below change the bean
            // directly; a list element must open before its cards, or the matching field is still
            // null.
            accounts = bean.lightList;
        } else if (XmlReadRequest.HCE_LIST.equals(qName)) {
            cardAccounts = bean.hceList;
        } else if (XmlReadRequest.QR_LIST.equals(qName)) {
            debitAccounts = bean.qrList;
        } else if (qName.endsWith("_CARD")) {
            currentAccount = new ShouldUpdateDapnBean.AccountInfo();
        }
    }


    @Override
    public void characters(char buf[], int offset, int len) {
        textBuffer.append(buf, offset, len);
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        String text = textBuffer.toString().trim();
        textBuffer.setLength(0);
        if (XmlReadRequest.PH_CARD.equals(qName)) {
            accounts.add(currentAccount);
        } else if (XmlReadRequest.HCE_CARD.equals(qName)) {
            cardAccounts.add(currentAccount);
        } else if (XmlReadRequest.QR_CARD.equals(qName)) {
            debitAccounts.add(currentAccount);
        } else if (currentAccount == null) {
            if ("STATUS".equals(qName)) {
                bean.STATUS = text;
            } else if ("SWITCH_FLAG".equals(qName)) {
                bean.SWITCH_FLAG = text;
            } else if ("CARD_NUM".equals(qName)) {
                bean.CARD_NUM = text;
            }
        } else if ("fpan".equals(qName)) {
            currentAccount.fpan = text;
        } else if ("dapn".equals(qName)) {
            currentAccount.dapn = text;
        } else if ("LUK_PKG".equals(qName)) {
            currentAccount.LUK_PKG = text;
        } else if ("LUK_NUM".equals(qName)) {
            currentAccount.LUK_NUM = text;
        } else if ("RTN_CODE".equals(qName)) {
            currentAccount.RTN_CODE = text;
        } else if ("data55".equals(qName)) {
            currentAccount.data55 = text;
        } else if ("cccc".equals(qName)) {
            currentAccount.cccc = text;
        } else if ("cardSn".equals(qName)) {
            currentAccount.cardSn = text;
        }
        // Cleared only after the append above, so text after a card goes back to the bean's
        // top-level fields.
        if (qName.endsWith("_CARD")) {
            currentAccount = null;
        }
    }
}
