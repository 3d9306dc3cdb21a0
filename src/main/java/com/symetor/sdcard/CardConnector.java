/*
 * Holds the single IsoDep link to a tapped card; connect, transceive and release all lock the
 * instance, so the link cannot change in the middle of a send.
 */
package com.symetor.sdcard;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

/**
 * 与卡片的APDU通道（NFC IsoDep），全程序一个
 */
public class CardConnector {
	/**
	 * Created lazily; getInstance is synchronized so two threads never create two instances.
	 */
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
	 * 连接卡片（先断开之前的连接）
	 */
	public synchronized void connect(Tag tag) throws IOException {
		// Any earlier card is closed first, so at most one link is open.
		release();
		IsoDep dep = IsoDep.get(tag);
		if (dep == null) {
			throw new IOException("not an IsoDep card");
		}
		dep.connect();
		// Assigned only after connect succeeds, so a failed connect leaves no link.
		isoDep = dep;
	}

	/**
	 * 向已连接的卡片发送一条APDU，返回响应（含状态字）
	 */
	public synchronized byte[] transceive(byte[] apdu) throws IOException {
		if (isoDep == null) {
			throw new IOException("card not connected");
		}
		return isoDep.transceive(apdu);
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
		// Cleared even when close throws.
		isoDep = null;
	}
}
