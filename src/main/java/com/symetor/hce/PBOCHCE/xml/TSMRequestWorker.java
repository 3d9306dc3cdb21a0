/*
 * Posts the payload as the xmlstr form field, with CCB_IBSVersion, to the key-update endpoint. It
 * delivers the reply text to the Handler as a Message whose what is the caller's code. If any step
 * throws, it sends TSMRequest.REQUEST_ERROR with XmlProcessor.ERROR_MSG instead. run makes the
 * network call itself, so it must not run on the main thread.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.content.Context;
import android.os.Handler;

import com.symetor.hce.PBOCHCE.constants.HttpConstants;
import com.symetor.hce.PBOCHCE.manager.UpdateKey;
import com.symetor.mobile.platform.http.HttpClient;
import com.symetor.request.ServerConfig;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class TSMRequestWorker implements Runnable {

    static {
        ELibrary.getLibrary().i1("MTIzNA==");
    }

    final TSMRequest request;

    private final Context context;
    private final String payload;
    private final Handler handler;
    private final int code;

    TSMRequestWorker(TSMRequest request, Context context, String payload, Handler handler, int code) {
        this.request = request;
        this.context = context;
        this.payload = payload;
        this.handler = handler;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            // 报文以表单 xmlstr 提交
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("CCB_IBSVersion", TSMRequest.CCB_IBSVersion));
            params.add(new BasicNameValuePair("xmlstr", payload));
            // UPDATE_KEY_NEW selects HttpConstants.UPDATE_KEY_NEW and any other code selects
            // getUpdateKeyAdr(); the chosen address goes through ServerConfig.rebase, and the
            // reply is read as UTF-8.
            String reply = new HttpClient("UTF-8").post(ServerConfig.rebase(code == UpdateKey.UPDATE_KEY_NEW ? HttpConstants.UPDATE_KEY_NEW : HttpConstants.getUpdateKeyAdr()), params).asString("UTF-8", false);
            // what carries the caller's code and obj the raw reply, so the receiving handler tells
            // requests apart by code.
            handler.sendMessage(handler.obtainMessage(code, reply));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure anywhere in the request is reported as one REQUEST_ERROR message in place
            // of a reply.
            handler.sendMessage(handler.obtainMessage(TSMRequest.REQUEST_ERROR, XmlProcessor.ERROR_MSG));
        }
    }
}
