package com.symetor.sdcard;

import android.nfc.tech.IsoDep;

import java.io.IOException;

/**
 * 与卡片的APDU通道（NFC IsoDep），全程序一个
 */
public class CardConnector {
	private static CardConnector instance;
	/* 当前连接的卡 */
	private IsoDep isoDep;

	public static synchronized CardConnector getInstance() {
		if (instance == null) {
			instance = new CardConnector();
		}
		return instance;
	}

	/**
	 * 断开与卡片的连接
	 */
	public synchronized void release() {
		if (isoDep != null) {
			try {
				isoDep.close();
			} catch (IOException e) {
			}
		}
		isoDep = null;
	}
}
