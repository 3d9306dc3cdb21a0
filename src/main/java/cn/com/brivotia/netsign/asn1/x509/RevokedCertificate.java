package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

/**
 * One revoked entry of a CRL: serial number, revocation time and entry extensions.
 */
public class RevokedCertificate {
	
	private BigInteger revokedSerialNumber;
	
	private Date revokedTime;
	
	private ArrayList extensions;
	
	static {
		ELibrary.getLibrary().i1("ODM3");
	}
	
	public RevokedCertificate(){
		// Starts empty rather than null, so an entry with no extensions has an empty list.
		extensions = new ArrayList();
	}

	public BigInteger getRevokedSerialNumber() {
		return null;
	}

	public void setRevokedSerialNumber(BigInteger revokedSerialNumber) {
	}

	public Date getRevokedTime() {
		return null;
	}

	public void setRevokedTime(Date revokedTime) {
	}

	public ArrayList getExtensions() {
		return null;
	}

	public void setExtensions(ArrayList extensions) {
	}

}
