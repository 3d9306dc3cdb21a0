package com.symetor.hce.PBOCHCE.trade;

import com.edog.ELibrary;

public class KeyDispersion {

	static{
		ELibrary.getLibrary().i1("MTIwNg==");
	}
	
	public static byte[] TripleDESEncrypt(byte[] keyData, byte[] srcData) {
		
		byte[] retByte = null;

		
		return retByte;
	}
}
