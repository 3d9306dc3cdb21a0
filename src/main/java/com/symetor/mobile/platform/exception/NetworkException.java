/*
 * Unchecked, so callers need not declare it; getMessage returns the code.
 */
package com.symetor.mobile.platform.exception;

/**
 * 网络请求失败，message 为错误码（如 "01"）。
 */
public class NetworkException extends RuntimeException {
    public NetworkException(String code) {
        super(code);
    }
}
