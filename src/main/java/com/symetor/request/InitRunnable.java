package com.symetor.request;

import android.content.Context;

import com.edog.ELibrary;

class InitRunnable implements Runnable {
    final init initializer;
    private final Context context;

    static {
        // Runs once, at class initialization, before the first constructor call.
        ELibrary.getLibrary().i1("MTg2Nw==");
    }

    InitRunnable(init initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
