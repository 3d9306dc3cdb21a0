/*
 * Rereads a string's bytes under another charset. GBK2ISO turns each GBK byte into one ISO-8859-1
 * character, so a two-byte Chinese character becomes two characters, and ISO2GBK reverses this.
 */
package com.symetor.safe.phone;

import com.edog.ELibrary;

import java.io.UnsupportedEncodingException;

public class CharsetUtil {

	static {
		ELibrary.getLibrary().i1("MTg3NA==");
	}
	
	public static String GBK2ISO(String gbkStr) {
		return convert(gbkStr, "GBK", "ISO-8859-1");
	}
	
	public static String ISO2GBK(String isoStr) {
		return convert(isoStr, "ISO-8859-1", "GBK");
	}

	// 按from编码取字节，再按to编码读成字符串
	private static String convert(String str, String from, String to) {
		try {
			return new String(str.getBytes(from), to);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
