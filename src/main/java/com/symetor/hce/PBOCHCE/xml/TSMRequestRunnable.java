/*
 * Runnable that captures a TSMRequest, a Context, a string payload, a Handler and an int code at
 * construction. All are final, so a run on another thread sees exactly the values it was built
 * with.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.content.Context;
import android.os.Handler;

import com.edog.ELibrary;

class TSMRequestRunnable implements Runnable {

    static {
        ELibrary.getLibrary().i1("MTIzMw==");
    }

    final TSMRequest request;

    private final Context context;
    private final String payload;
    private final Handler handler;
    private final int code;

    TSMRequestRunnable(TSMRequest request, Context context, String payload, Handler handler, int code) {
        this.request = request;
        this.context = context;
        this.payload = payload;
        this.handler = handler;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
