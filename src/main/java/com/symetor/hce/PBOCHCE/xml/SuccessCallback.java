package com.symetor.hce.PBOCHCE.xml;

import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class SuccessCallback implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MTIzNw==");
    }



    private final int code;
    private final Handler handler;

    /**
     * Code and handler are set once here and cannot be reassigned later.
     */
    SuccessCallback(int code, Handler handler) {
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {
    }
}
