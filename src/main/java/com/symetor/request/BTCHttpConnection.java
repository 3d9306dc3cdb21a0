/*
 * Sends one form-style HTTP or HTTPS request built from a BTCRequest and returns the reply body as
 * a UTF-8 string or as a stream. One HttpClient is created lazily with the configured timeout and
 * reused for later calls on this object. The body is read fully into memory before the status is
 * checked. Only a 200 reply yields data; any other status, and I/O failure on both attempts, yield
 * null.
 */
package com.symetor.request;

import android.content.Context;

import com.edog.ELibrary;

import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class BTCHttpConnection {

    private Context mContext;
    /**
     * Built on the first request and kept for all later ones.
     */
    private HttpClient httpClient;

    /**
     * Passed to HttpUtils, which uses it as both the connect and the read timeout in milliseconds.
     */
    private int timeOut;

    static {
        ELibrary.getLibrary().i1("MTg1Nw==");
    }

    public BTCHttpConnection(Context context, int timeOut) {
        this.mContext = context;
        this.timeOut = timeOut;
    }

    /**
     * Null when the request failed, the status was not 200, or decoding failed.
     */
    public String getStringForRequest(BTCRequest requestInfo) {
        Object result = sendHttpOrHttps(requestInfo, 0);
        return result == null ? null : inputStream2String((InputStream) result);
    }

    /**
     * get InputStream for HttpRequst
     */
    public InputStream getInputStreamForRequest(BTCRequest requestInfo) {
        return (InputStream) sendHttpOrHttps(requestInfo, 0);
    }

    /**
     * GET or POST (form) of the request's parameters; the body of a 200 reply as an InputStream,
     * otherwise null. A failed connection is tried once more.
     */
    private Object sendHttpOrHttps(BTCRequest requestInfo, int retryCount) {
        // Both public entry points start the retry count at 0, and at most one retry follows, so a
        // request is attempted at most twice.
        if (httpClient == null) {
            httpClient = new HttpUtils().getNewHttpClient(timeOut);
        }
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // Null params act like an empty map: a GET then uses the bare URL and a POST sends an
        // empty form.
        if (requestInfo.getParams() != null) {
            for (Map.Entry<String, String> item : requestInfo.getParams().entrySet()) {
                pairs.add(new BasicNameValuePair(item.getKey(), item.getValue()));
            }
        }
        try {
            HttpUriRequest request;
            // Any other method, including null, is sent as POST; the comparison ignores case.
            if ("GET".equalsIgnoreCase(requestInfo.getMethod())) {
                String url = requestInfo.getUrl();
                request = new HttpGet(pairs.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(pairs, "UTF-8"));
            } else {
                HttpPost post = new HttpPost(requestInfo.getUrl());
                post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                request = post;
            }
            request.setHeader("User-Agent", getUserAgent(mContext));
            HttpResponse response = httpClient.execute(request);
            // The body is consumed in full even when the status will be rejected, which lets the
            // pooled connection be reused.
            byte[] body = EntityUtils.toByteArray(response.getEntity());
            return response.getStatusLine().getStatusCode() == 200 ? new ByteArrayInputStream(body) : null;
        } catch (IOException e) {
            // Only IOException triggers the retry; runtime exceptions propagate to the caller.
            return retryCount < 1 ? sendHttpOrHttps(requestInfo, retryCount + 1) : null;
        }
    }

    /**
     * Reports "package/versionName", or only the package name if the package lookup fails.
     */
    private String getUserAgent(Context context) {
        try {
            return context.getPackageName() + "/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }

    private String inputStream2String(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
