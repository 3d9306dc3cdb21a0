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
    /** 连接和读取超时（毫秒） */
    private static final int TIME_OUT = 30000;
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
     * 向服务器请求字符串，失败时返回null
     *
     * @param request
     *            BTCRequest对象
     * @param context
     * @return 响应字符串，失败时为null
     */
    public String getStringFromServer(BTCRequest request, Context context) {
        // null when the server can't be reached or does not answer 200.
        return new BTCHttpConnection(context, TIME_OUT).getStringForRequest(request);
    }

    /**
     * 向服务器请求输入流，失败时返回null
     *
     * @param request
     *            BTCRequest对象
     * @param context
     * @return 响应输入流，失败时为null
     */
    public InputStream getInputStreamFromServer(BTCRequest request, Context context) {
        // null when the server can't be reached or does not answer 200, so callers must check before reading.
        InputStream in = new BTCHttpConnection(context, TIME_OUT).getInputStreamForRequest(request);

        return in;
    }

}
