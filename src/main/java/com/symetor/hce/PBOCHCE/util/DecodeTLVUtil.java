package com.symetor.hce.PBOCHCE.util;

import com.symetor.hce.PBOCHCE.bean.TLVObject;
import com.edog.ELibrary;

import java.util.List;

public class DecodeTLVUtil {

	static {
		ELibrary.getLibrary().i1("MTIxMw==");
	}
	
	public static List<TLVObject> decodeTLVData(byte[] data) {
		return null;
	}

	public static List<TLVObject> decodeTLData(byte[] data) {
		return null;
	}

	public static List<TLVObject> decodeLVData(byte[] data) {
		return null;
	}
	
	private static int getTLVLength(byte[] data, int[] index) {
		return 0;
	}

	private static byte[] getTLVTag(byte[] data, int[] index) {
		return null;
	}
	
}
