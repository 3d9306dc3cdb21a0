/*
 * Holds the HCE001 transaction code and the 1008 key-update message code. It also exposes a static
 * updateKey that takes a Context, a Handler and an app name.
 */
package com.symetor.hce.PBOCHCE.xml;

import android.content.Context;
import android.os.Handler;

import com.edog.ELibrary;

public class UpdateTrandsKey {
    public static final String TX_CODE = "HCE001";
    public static final int UPDATE_KEY = 1008;// 更新密钥

    static {
        ELibrary.getLibrary().i1("MTIyOA==");
    }


    public static void updateKey(Context context, Handler handler, String appName) {
    }
}
