/*
 * Holds one CRL entry for CRLGererater: the serial number, the revocation time and a list of entry
 * extensions, encoded in that order.
 */
package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

public class RevokedCertificate {
	
	private BigInteger revokedSerialNumber;
	
	private Date revokedTime;
	
	/**
	 * Holds Extension objects; the list starts empty, and an empty list leaves the entry's
	 * crlEntryExtensions out.
	 */
	private ArrayList extensions;
	
	static {
		ELibrary.getLibrary().i1("ODM3");
	}
	
	public RevokedCertificate(){
		extensions = new ArrayList();
	}

	public BigInteger getRevokedSerialNumber() {
		return revokedSerialNumber;
	}

	public void setRevokedSerialNumber(BigInteger revokedSerialNumber) {
		this.revokedSerialNumber = revokedSerialNumber;
	}

	public Date getRevokedTime() {
		return revokedTime;
	}

	public void setRevokedTime(Date revokedTime) {
		this.revokedTime = revokedTime;
	}

	public ArrayList getExtensions() {
		return extensions;
	}

	public void setExtensions(ArrayList extensions) {
		this.extensions = extensions;
	}

}
