package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

/**
 * One extension: OID, critical flag and encoded value. critical is false until it is set.
 */
public class Extension {
	
	private String oid;
	
	private boolean critical;
	
	private byte[] value;

	static {
		ELibrary.getLibrary().i1("ODMx");
	}

	public String getOid() {
		return null;
	}

	public void setOid(String oid) {
	}

	public boolean isCritical() {
		return false;
	}

	public void setCritical(boolean critical) {
	}

	public byte[] getValue() {
		return null;
	}

	public void setValue(byte[] value) {
	}


}
