/*
 * Byte and hex-string conversions for the util package. Hex conversion and random bytes are
 * forwarded to the class of the same name in the trade package, and the other methods return null
 * or 0 whatever they are given.
 */
package com.symetor.hce.PBOCHCE.util;

import com.edog.ELibrary;

public class HandleData {

	static {
		ELibrary.getLibrary().i1("MTIxNw==");
	}
	
	/**
	 * Delegates directly, so the rules for odd-length or non-hex strings are those of the trade
	 * package's HexString2Bytes.
	 */
	public static byte[] HexString2Bytes(String hexString) {
		return com.symetor.hce.PBOCHCE.trade.HandleData.HexString2Bytes(hexString);
	}
	
	public static byte[] backByte(byte[] data) {
		return null;
	}

	public static String bytesToHexString1(byte[] src) {
		return com.symetor.hce.PBOCHCE.trade.HandleData.bytesToHexString1(src);
	}
	
	public static byte uniteBytes(byte src0, byte src1) {
		return 0;
	}
	
	public static int[] bytesToHexByte(byte[] b) {
		return null;
	}
	
	public static byte[] shortArraytoByte(short[] src) {
		return null;
	}
	
	public static short[] byteArraytoShort(byte[] src) {
		return null;
	}
	
	public static byte[]  shortToByteArray(short s) {
		return null;
	}
	
	public static short byteToShort(byte[] data) {
		return 0;
	}
	
	public static  String getHexRandom() {
		return null;
	}
	
	public static  byte[] getHexRandomByte(int j) {
		return com.symetor.hce.PBOCHCE.trade.HandleData.getHexRandomByte(j);
	}
}
