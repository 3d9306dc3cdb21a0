/*
 * Implements PlatformController.Callback with the TSMRequest it belongs to, a message code and a
 * Handler. All three are final and fixed when the package-private constructor runs.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class TSMRequestCallback implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MTIzMg==");
    }


    final TSMRequest request;

    private final int code;
    private final Handler handler;

    TSMRequestCallback(TSMRequest request, int code, Handler handler) {
        this.request = request;
        this.code = code;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object msg) {
    }
}
