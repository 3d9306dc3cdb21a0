/*
 * Base for request senders: subclasses implement the string request and the cache hooks. This
 * class keeps the Context and an AppInfo read at construction, and turns a parameter map into
 * either a GET query string or POST form pairs. getHttpClient creates a new client on each call,
 * and setHttpClient keeps one in a private field.
 */
package com.symetor.mobile.platform.system;

import android.content.Context;

import com.symetor.mobile.platform.bean.AppInfo;
import com.symetor.mobile.platform.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * <b>系统交互基类</b>
 * <p>
 * 保存 Context、应用信息和当前的 HttpClient，提供参数拼接；子类负责组装报文和发送请求。
 */
public abstract class BaseSystem<T> {
    protected Context mContext;
    protected AppInfo mAppInfo;
    private HttpClient mHttpClient;

    public BaseSystem(Context context) {
        mContext = context;
        // AppInfo is read once here, so its version values stay as they were when this object was
        // built.
        mAppInfo = new AppInfo(context);
    }

    public abstract String request_String(String url, HashMap<String, String> params, String encoding, boolean ignoreExceptionCode);

    protected abstract String fectchFromCache();

    protected abstract boolean isCache();

    /**
     * A new client on every call, so it starts with an empty cookie store unless setCookie is used
     * on it.
     */
    protected HttpClient getHttpClient(String encoding) {
        return new HttpClient(encoding);
    }

    protected void setHttpClient(HttpClient httpClient) {
        mHttpClient = httpClient;
    }

    /** GET 方式：把参数拼接到地址后 */
    protected String getParamsUrl(String url, HashMap<String, String> params) {
        // Joins with & when the URL already has a query and with ? otherwise; for example, "a?x=1"
        // becomes "a?x=1&" followed by the assembled parameters.
        return url + (url.contains("?") ? "&" : "?") + MBSSystem.assembleParams(params);
    }

    /** POST 方式：参数转为表单键值对 */
    protected List<NameValuePair> getBasicNameValuePairs(HashMap<String, String> params) {
        // Pair order follows the HashMap's iteration order, which is unspecified; a null params
        // map throws NullPointerException at entrySet.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> item : params.entrySet()) {
            pairs.add(new BasicNameValuePair(item.getKey(), item.getValue()));
        }
        return pairs;
    }
}
