package com.symetor.hce.PBOCHCE.xml;

import android.content.Context;
import android.os.Handler;

import com.edog.ELibrary;

class TSMRequestWorker implements Runnable {

    static {
        ELibrary.getLibrary().i1("MTIzNA==");
    }

    final TSMRequest request;

    private final Context context;
    private final String payload;
    private final Handler handler;
    private final int code;

    /**
     * Takes the same arguments in the same order as TSMRequestRunnable; every field is final.
     */
    TSMRequestWorker(TSMRequest request, Context context, String payload, Handler handler, int code) {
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
