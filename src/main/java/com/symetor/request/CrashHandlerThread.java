package com.symetor.request;

import com.edog.ELibrary;

class CrashHandlerThread extends Thread {
    final MyCrashHandler crashHandler;

    static {
        // Runs once, when the class is first initialized, before any instance is built.
        ELibrary.getLibrary().i1("MTg2Ng==");
    }

    CrashHandlerThread(MyCrashHandler myCrashHandler) {
        this.crashHandler = myCrashHandler;
    }

    @Override
    public void run() {
    }
}
