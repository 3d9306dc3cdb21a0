/*
 * Holds one transaction's code, submit method and URL path; all three are set once in the
 * constructor and only read after that.
 */
package com.symetor.mobile.platform.bean;

/**
 * 交易属性：交易码、提交方式（GET/POST）和附加在服务地址后的路径（为空时直连）。
 */
public class SYS_TXATTR {
    private final String txcode;
    private final String submitType;
    private final String url;

    public SYS_TXATTR(String txcode, String submitType, String url) {
        this.txcode = txcode;
        this.submitType = submitType;
        this.url = url;
    }

    public String getTxcode() {
        return txcode;
    }

    public String getSubmitType() {
        return submitType;
    }

    public String getUrl() {
        return url;
    }
}
