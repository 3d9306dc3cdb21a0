package com.symetor.sdcard;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

/**
 * 与卡片的APDU通道（NFC IsoDep），全程序一个
 */
public class CardConnector {
	private static CardConnector instance;
	private IsoDep isoDep;
	private Tag tag;

	public static synchronized CardConnector getInstance() {
		if (instance == null) {
			instance = new CardConnector();
		}
		return instance;
	}

	/**
	 * 连接卡片；同一张卡已连接时沿用
	 */
	public synchronized void connect(Tag tag) throws IOException {
		if (isoDep != null && this.tag == tag && isoDep.isConnected()) {
			return;
		}
		release();
		IsoDep dep = IsoDep.get(tag);
		if (dep == null) {
			throw new IOException("not an IsoDep card");
		}
		dep.connect();
		isoDep = dep;
		this.tag = tag;
	}

	/**
	 * 发送十六进制指令，返回十六进制响应（大写，含状态字）
	 */
	public synchronized String transceive(String apdu) throws IOException {
		if (isoDep == null) {
			throw new IOException("card not connected");
		}
		byte[] cmd = new byte[apdu.length() / 2];
		for (int i = 0; i < cmd.length; i++) {
			cmd[i] = (byte) Integer.parseInt(apdu.substring(i * 2, i * 2 + 2), 16);
		}
		byte[] resp = isoDep.transceive(cmd);
		StringBuilder sb = new StringBuilder();
		for (byte b : resp) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	public synchronized void release() {
		if (isoDep != null) {
			try {
				isoDep.close();
			} catch (IOException e) {
			}
		}
		isoDep = null;
		tag = null;
	}
}
