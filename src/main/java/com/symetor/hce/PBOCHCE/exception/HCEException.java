/*
 * Checked exception whose message carries the server's explanation.
 */
package com.symetor.hce.PBOCHCE.exception;

/**
 * 云闪付业务异常，消息为服务器返回的说明
 */
public class HCEException extends Exception {
	private static final long serialVersionUID = 1L;

	public HCEException(String msg) {
		super(msg);
	}
}
