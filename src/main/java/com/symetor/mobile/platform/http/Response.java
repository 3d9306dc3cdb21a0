/*
 * Holds the status code and the body bytes; the text is decoded only on request, in the charset
 * the caller names.
 */
package com.symetor.mobile.platform.http;

import java.io.UnsupportedEncodingException;

/**
 * 一次 HTTP 响应：状态码和响应体。
 */
public class Response {
    private final int mStatusCode;
    private final byte[] mBody;

    public Response(int statusCode, byte[] body) {
        mStatusCode = statusCode;
        mBody = body;
    }

    /**
     * 按编码取响应文本；状态码不是 200 时抛出 HttpException，除非 ignoreExceptionCode 为 true。
     */
    public String asString(String encoding, boolean ignoreExceptionCode) throws HttpException, UnsupportedEncodingException {
        // Any status other than 200 counts as failure, 204 and 302 included; for example, a 500
        // throws "HTTP 500" unless ignoreExceptionCode is true.
        if (mStatusCode != 200 && !ignoreExceptionCode) {
            throw new HttpException("HTTP " + mStatusCode);
        }
        return new String(mBody, encoding);
    }
}
