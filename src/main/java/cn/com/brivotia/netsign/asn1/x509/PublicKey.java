/*
 * Holds a subject key for CertificateGenerater: the algorithm OID becomes the SubjectPublicKeyInfo
 * AlgorithmIdentifier with NULL parameters, and key holds the bytes placed in its BIT STRING;
 * keyLength is carried alongside.
 */
package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

public class PublicKey {
	
	private String keyAlgOid;
	
	private int keyLength;
	
	private byte[] key;

	static {
		ELibrary.getLibrary().i1("ODM2");
	}

	public String getKeyAlgOid() {
		return keyAlgOid;
	}

	public void setKeyAlgOid(String keyAlgOid) {
		this.keyAlgOid = keyAlgOid;
	}

	public int getKeyLength() {
		return keyLength;
	}

	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}

	public byte[] getKey() {
		return key;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}
	
}
