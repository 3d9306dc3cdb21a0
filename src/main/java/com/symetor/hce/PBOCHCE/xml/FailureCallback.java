/*
 * Implements PlatformController.Callback for this package and carries a message code and a
 * Handler. The package-private constructor sets both once, as final fields.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class FailureCallback implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MTIzNg==");
    }



    private final int code;
    private final Handler handler;

    FailureCallback(int code, Handler handler) {
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {
    }
}
