package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import java.util.ArrayList;

/**
 * Base of both generators. It holds the encoders they share: extensions, algorithm identifiers and
 * DNs.
 */
public class DERObjectGenerate {

	static {
		ELibrary.getLibrary().i1("ODI2");
	}

	public DERObjectGenerate() {
		super();
	}
	
	public byte[] generateExtensions(ArrayList extensions){
		return null;
	}

	private byte[] generateExtension(Extension extension){
		return null;
	}
	
	public byte[] generateSignatureAlg(String oid){
		return null;
	}
	
	public byte[] generateDN(String dn){
		return null;
	}

}
