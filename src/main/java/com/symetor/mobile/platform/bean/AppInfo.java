/*
 * Reads the version name and code of the app's own package once, at construction, together with
 * the device model and the OS release string.
 */
package com.symetor.mobile.platform.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用和设备信息：版本、机型、平台，用于请求报文头。
 */
public class AppInfo {
    public String mVersionName = "";
    public int mVersionCode;
    public String mModel = Build.MODEL;
    /**
     * For example, a device on release 9 gives "Android 9".
     */
    public String mPlatform = "Android " + Build.VERSION.RELEASE;

    public AppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName becomes "", and on lookup failure both fields keep their initial
            // "" and 0.
            mVersionName = info.versionName == null ? "" : info.versionName;
            mVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到时保留空版本
        }
    }
}
