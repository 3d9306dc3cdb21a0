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
	
	public static byte[] enCodeTLVData2(TLVObject tlvOb) {
		return null;
	}
	
	public static byte[] enCodeTLVData(String tag,String length) {
		return null;
	}
	
	public static String enCodeTLVData2(String tag,String length) {
		return null;
	}
}
