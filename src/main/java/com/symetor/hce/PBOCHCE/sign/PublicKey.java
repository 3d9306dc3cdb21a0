/*
 * Holds a key algorithm OID, a key length and the raw key bytes. As shown, the getters return null
 * or 0 and the setters store nothing, so values passed in are not read back.
 */
package com.symetor.hce.PBOCHCE.sign;

import com.edog.ELibrary;

public class PublicKey {

	static{
		ELibrary.getLibrary().i1("MTIwMA==");
	}
	
	private String keyAlgOid;

	private int keyLength;

	private byte[] key;

	public String getKeyAlgOid() {
		return null;
	}

	public void setKeyAlgOid(String keyAlgOid) {
	}

	public int getKeyLength() {
		return 0;
	}

	public void setKeyLength(int keyLength) {
	}

	public byte[] getKey() {
		return null;
	}

	public void setKey(byte[] key) {
	}

}
