package com.symetor.hce.PBOCHCE.sign;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
	private static String digits = "0123456789ABCDEF";

	/**
	 * Returns the SHA-1 hash of the given bytes.
	 */
	public static byte[] getByteHash(byte[] bytes)
			throws NoSuchAlgorithmException {
		MessageDigest df = MessageDigest.getInstance("SHA1");
		df.update(bytes);
		return df.digest();
	}

	/**
	 * Converts a hex string (upper case letters) into bytes.
	 */
	public static byte[] getByteArray(String src) {
		byte bts[] = src.getBytes();
		byte retBytes[] = new byte[bts.length / 2];
		for (int i = 0; i < retBytes.length; i++) {
			bts[i * 2] -= bts[i * 2] > 57 ? 7 : 0;
			bts[i * 2 + 1] -= bts[i * 2 + 1] > 57 ? 7 : 0;
			retBytes[i] = (byte) ((bts[i * 2] << 4) & 0xf0 | bts[i * 2 + 1] & 0x0f);
		}
		return retBytes;
	}

	/**
	 * Converts the first length bytes to an upper case hex string.
	 */
	public static String toHex(byte[] raw, int length) {
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i != length; i++) {
			int v = raw[i] & 0xFF;
			hex.append(digits.charAt(v >> 4)).append(digits.charAt(v & 0xF));
		}
		return hex.toString();
	}

	/**
	 * Converts all bytes to an upper case hex string.
	 */
	public static String toHex(byte[] raw) {
		return toHex(raw, raw.length);
	}

	/**
	 * Interprets the bytes as an unsigned big-endian number.
	 */
	public static int byteArrayToInt(byte[] b) {
		int temp = 0;
		for (int i = 0; i < b.length; i++) {
			temp *= 256;
			temp += (b[i] & 0xFF);
		}
		return temp;
	}

	public static void main(String[] args) {

	}
}
