/*
 * Holds process-wide platform state in static fields: a system-parameter map, the current
 * transaction's attributes and a response cache. init fills the map with defaults built from the
 * package name, the version code and the banking gateway address, then lets entries supplied by
 * the caller replace them. getSysPara hands out the live map itself, not a copy.
 */
package com.symetor.mobile.platform;

import android.content.Context;

import com.symetor.mobile.platform.bean.AppInfo;
import com.symetor.mobile.platform.bean.SYS_TXATTR;
import com.symetor.request.BTCAdress;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * <b>平台参数管理</b>
 * <p>
 * 保存系统参数（MBS_AGENT、MBS_VERSION、MBS_CS_CHECK 以及各服务的地址）、当前交易的属性和本地缓存的响应。
 */
public class PlatformManager {

    /** 默认服务（手机银行网关）在系统参数里的名字 */
    public static final String MBS_URL = "MBS_URL";

    /**
     * The map is shared by all callers, so a later init rewrites the same keys and keeps any other
     * keys already present.
     */
    private static final HashMap<String, Object> SYS_PARA = new HashMap<String, Object>();
    /** 按交易码缓存的响应；为空时每次都向服务器请求 */
    private static HashMap<String, Object> mLocalResponse;
    private static SYS_TXATTR mSysTxattr;

    /**
     * 用应用自身的信息填入系统参数的默认值，再加入调用方给出的参数（同名时覆盖默认值）。
     */
    public static void init(Context context, Map<String, String> paras) {
        AppInfo appInfo = new AppInfo(context);
        SYS_PARA.put("MBS_AGENT", context.getPackageName());
        // Stored as a String, for example version code 12 becomes "12"; it is 0 if the package
        // lookup failed.
        SYS_PARA.put("MBS_VERSION", String.valueOf(appInfo.mVersionCode));
        // 列出需要加密发送的交易码；默认没有
        SYS_PARA.put("MBS_CS_CHECK", "");
        // 网关：手机银行客户端 servlet；没有单独地址的服务（如 CCB_TSMREQUEST）也发到这里
        SYS_PARA.put(MBS_URL, BTCAdress.getString(BTCAdress.MBSBankURL));
        // With a null map, only the defaults are set.
        if (paras != null) {
            SYS_PARA.putAll(paras);
        }
    }

    public static Map<String, Object> getSysPara() {
        return SYS_PARA;
    }

    public static SYS_TXATTR getSysTxattr() {
        return mSysTxattr;
    }

    /**
     * A single shared slot: each call replaces the previous transaction's attributes.
     */
    public static void setSysTxattr(SYS_TXATTR sysTxattr) {
        mSysTxattr = sysTxattr;
    }

    public static Map<String, Object> getLocalResponse() {
        return mLocalResponse;
    }
}
