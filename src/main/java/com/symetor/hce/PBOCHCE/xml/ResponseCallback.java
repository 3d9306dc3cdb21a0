/*
 * Implements PlatformController.Callback for this package and keeps a message code and a Handler.
 * Both are final and assigned only in the package-private constructor.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class ResponseCallback implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MTI0MA==");
    }



    private final int code;
    private final Handler handler;

    ResponseCallback(int code, Handler handler) {
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {
    }
}
