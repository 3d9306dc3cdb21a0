/*
 * Implements PlatformController.Callback for this package and stores a message code and a Handler.
 * Both are final and set once by the package-private constructor.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class TimeoutCallback implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MTIzOA==");
    }



    private final int code;
    private final Handler handler;

    TimeoutCallback(int code, Handler handler) {
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {
    }
}
