/*
 * Sends debug messages to Logcat under the single fixed tag "MBS".
 */
package com.symetor.mobile.platform.utils;

import android.util.Log;

/**
 * 平台日志。
 */
public class MbsLogManager {
    private static final String TAG = "MBS";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
