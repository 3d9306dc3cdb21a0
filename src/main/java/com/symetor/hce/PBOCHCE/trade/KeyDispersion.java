/*
 * Encrypts data with 3DES-ECB under a double-length key, which ALG.Gen_SK uses for session-key
 * derivation. TripleDESEncrypt expands a 16-byte key K1K2 to K1K2K1 and encrypts srcData without
 * padding. It returns null when the cipher rejects the input.
 */
package com.symetor.hce.PBOCHCE.trade;

import com.edog.ELibrary;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KeyDispersion {

	static{
		ELibrary.getLibrary().i1("MTIwNg==");
	}
	
	public static byte[] TripleDESEncrypt(byte[] keyData, byte[] srcData) {
		
		byte[] retByte = null;
		// 双倍长密钥 K1K2 按 K1K2K1 做 3DES-ECB
		byte[] key = new byte[24];
		// keyData must hold at least 16 bytes, or arraycopy throws an exception that the catch
		// below does not handle.
		System.arraycopy(keyData, 0, key, 0, 16);
		System.arraycopy(keyData, 0, key, 16, 8);
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			// NoPadding requires srcData to be a multiple of 8 bytes. Otherwise the exception is
			// caught and null is returned. Input of 16 bytes gives 16 bytes out.
			retByte = cipher.doFinal(srcData);
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return retByte;
	}
}
