package com.symetor.safe;

import android.os.Handler;

import com.edog.ELibrary;

public class Net_Thread extends Thread {
    private Handler handler;
    private String url;
    private int request_time;

    static {
        ELibrary.getLibrary().i1("MTg3MA==");
    }

    /**
     * This form leaves handler null and url empty.
     */
    public Net_Thread() {
        this.url = "";
        this.request_time = 0;
    }

    public Net_Thread(Handler handler, String str) {
        // url is first set to "" and then overwritten, so a null str leaves url null.
        this.url = "";
        this.request_time = 0;
        this.handler = handler;
        this.url = str;
    }

    @Override
    public void run() {
    }
}
