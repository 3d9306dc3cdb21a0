package com.symetor.request;

import android.content.Context;

import com.edog.ELibrary;

import java.io.InputStream;

import org.apache.http.client.HttpClient;

/**
 * Keeps the Context and timeOut given at construction; httpClient is not set by the constructor.
 */
public class BTCHttpConnection {

    private Context mContext;
    private HttpClient httpClient;

    private int timeOut;

    static {
        ELibrary.getLibrary().i1("MTg1Nw==");
    }

    /**
     * timeOut is stored as given, with no range check, so zero or negative values pass through
     * unchanged.
     */
    public BTCHttpConnection(Context context, int timeOut) {
        this.mContext = context;
        this.timeOut = timeOut;
    }

    public String getStringForRequest(BTCRequest requestInfo) {
        return null;
    }

    /**
     * get InputStream for HttpRequst
     */
    public InputStream getInputStreamForRequest(BTCRequest requestInfo) {
        return null;
    }

    private Object sendHttpOrHttps(BTCRequest requestInfo, int retryCount) {
        return null;
    }

    private String getUserAgent(Context context) {
        return null;
    }

    private String inputStream2String(InputStream in) {
        return null;
    }
}
