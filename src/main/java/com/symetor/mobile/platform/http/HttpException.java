/*
 * Checked, so callers must handle it; it carries either a status message such as "HTTP 404" or a
 * wrapped cause.
 */
package com.symetor.mobile.platform.http;

/**
 * HTTP 请求失败（连接错误或非 200 状态）。
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
