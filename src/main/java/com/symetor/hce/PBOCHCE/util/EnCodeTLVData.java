/*
 * Serialises a TLVObject into BER-TLV bytes. The hex tag string is decoded, a short or long length
 * form is chosen from the data size, and tag, length and value are copied into one array. The
 * other overloads return null for any input.
 */
package com.symetor.hce.PBOCHCE.util;

import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.edog.ELibrary;

public class EnCodeTLVData {
	
	static {
		ELibrary.getLibrary().i1("MTIxNQ==");
	}
	
	public static String enCodeTLVData(TLVObject tlvOb) {
		return null;
	}
	
	/**
	 * 按BER-TLV编码：标签、长度（小于0x80一字节，否则81/82加长度字节）、数据
	 */
	public static byte[] enCodeTLVData2(TLVObject tlvOb) {
		byte[] tag = HandleData.HexString2Bytes(tlvOb.getTag());
		byte[] data = tlvOb.getData();
		int length = data.length;
		// Lengths up to 127 take one byte, 128 to 255 take 81 plus one byte, and larger lengths
		// take 82 plus two big-endian bytes; for example, 300 gives 82 01 2C.
		byte[] len = length < 0x80 ? new byte[] { (byte) length }
				: length <= 0xFF ? new byte[] { (byte) 0x81, (byte) length }
				: new byte[] { (byte) 0x82, (byte) (length >> 8), (byte) length };
		byte[] out = new byte[tag.length + len.length + length];
		System.arraycopy(tag, 0, out, 0, tag.length);
		System.arraycopy(len, 0, out, tag.length, len.length);
		System.arraycopy(data, 0, out, tag.length + len.length, length);
		return out;
	}
	
	public static byte[] enCodeTLVData(String tag,String length) {
		return null;
	}
	
	public static String enCodeTLVData2(String tag,String length) {
		return null;
	}
}
