package com.symetor.request;

import android.content.Context;

import com.edog.ELibrary;

import java.io.InputStream;

/**
 * 请求响应控制中心。
 *
 *
 */
public class BTCControlCenter {

    static {
        // Runs once, when the class is first loaded, before any instance is built.
        ELibrary.getLibrary().i1("MTg1Ng==");

    }


    private Context mContext = null;
    private String thirdAppFlag = "";


    /**
     * 构造方法，初始化Context
     *
     * @param context
     */
    public BTCControlCenter(Context context) {
        mContext = context;
    }

    /**
     * 获取thirdAppFlag，当前总是返回null
     *
     * @return null
     */
    public String getThirdAppFlag() {
        // Always null, whatever was passed to setThirdAppFlag.
        return null;
    }

    /**
     * 设定thirdAppFlag，当前不做任何处理
     *
     * @param thirdAppFlag
     */
    public void setThirdAppFlag(String thirdAppFlag) {
    }

    /**
     * 向服务器请求字符串，当前总是返回null
     *
     * @param request
     *            BTCRequest对象
     * @param context
     * @return null
     */
    public String getStringFromServer(BTCRequest request, Context context) {
        // Callers always get null here and must handle it.
        return null;
    }

    /**
     * 向服务器请求输入流，当前总是返回null
     *
     * @param request
     *            BTCRequest对象
     * @param context
     * @return null
     */
    public InputStream getInputStreamFromServer(BTCRequest request, Context context) {
        // Always null, so callers must check before reading.
        InputStream in = null;

        return in;
    }

}
