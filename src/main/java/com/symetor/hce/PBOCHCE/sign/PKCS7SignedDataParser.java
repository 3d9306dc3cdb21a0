/*
 * Declares a static entry point that takes signed-data bytes and a password, plus a signer-info
 * helper. As shown, parse returns null for every input.
 */
package com.symetor.hce.PBOCHCE.sign;

import com.edog.ELibrary;

public class PKCS7SignedDataParser {

	static{
		ELibrary.getLibrary().i1("MTE5OQ==");
	}
	
	public static PKCS7SignedData parse(byte[] srcBytes, String password) {
		return null;
	}
	
	private static void parseSignerInfo(PKCS7SignedData paras, DERSegment derSeg) {
		
	}
}
