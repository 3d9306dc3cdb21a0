/*
 * Implements PlatformController.Callback for this package and holds a message code and a Handler.
 * Both are final and fixed by the package-private constructor.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class CancelCallback implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MTIzOQ==");
    }



    private final int code;
    private final Handler handler;

    CancelCallback(int code, Handler handler) {
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {
    }
}
