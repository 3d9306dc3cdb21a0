package com.symetor.mobile.platform;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * Handler subclass; handleMessage runs on the thread whose looper the handler is bound to.
 */
class PlatformController$1 extends Handler {
   
    static {
        ELibrary.getLibrary().i1("MTI4Mw==");
    }

    @Override
    public void handleMessage(Message msg) {
       
    }
    
}
