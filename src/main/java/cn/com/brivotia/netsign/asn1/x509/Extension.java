/*
 * Holds one certificate or CRL extension as DERObjectGenerate encodes it: an OID string, a
 * critical flag that is written only when true, and the already-encoded value.
 */
package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

public class Extension {
	
	private String oid;
	
	private boolean critical;
	
	private byte[] value;

	static {
		ELibrary.getLibrary().i1("ODMx");
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public boolean isCritical() {
		return critical;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}


}
