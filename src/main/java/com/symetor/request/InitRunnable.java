/*
 * Fetches the certificate DN on a worker thread. It posts the application's user token to the code
 * service through init.codeRequest, parses the reply and stores its DN child on the application. A
 * null stream, or an exception while parsing or storing, leaves the stored DN untouched.
 */
package com.symetor.request;

import android.content.Context;

import com.edog.ELibrary;

import java.io.InputStream;
import java.util.HashMap;

import unnamed.ResponseElement;

class InitRunnable implements Runnable {
    final init initializer;
    private final Context context;

    static {
        ELibrary.getLibrary().i1("MTg2Nw==");
    }

    InitRunnable(init initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The token is read when this thread runs, not when initDN is called.
        params.put("USERTOKEN", initializer.application.getUserToken());
        InputStream in = new BTCControlCenter(context).getInputStreamFromServer(initializer.codeRequest(params), context);
        if (in == null) {
            return;
        }
        try {
            // With no DN child the map gives null, or gives a DN still held in init's shared map
            // from an earlier call.
            initializer.application.setDN(initializer.parseElementForGetDN(ResponseElement.parse(in)).get("DN"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
