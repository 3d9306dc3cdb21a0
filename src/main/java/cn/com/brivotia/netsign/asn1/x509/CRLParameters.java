package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Date;

/**
 * Input values for one CRL: signature algorithm OID, issuer DN string, the two update times, and
 * lists of revoked entries and CRL extensions.
 */
public class CRLParameters {
	
	private String signatureAlgOid;
	
	private String issuer;
	
	private Date thisUpdate;
	
	private Date nextUpdate;
	
	private ArrayList revokedCertificates;
	
	private ArrayList crlExtensions;
	
	static {
		ELibrary.getLibrary().i1("ODI4");
	}
	
	public CRLParameters(){
		// Both lists start empty rather than null, so a fresh instance has no revoked entries and
		// no extensions.
		revokedCertificates = new ArrayList();
		crlExtensions = new ArrayList();
	}

	public String getSignatureAlgOid() {
		return null;
	}

	public void setSignatureAlgOid(String signatureAlgOid) {
	}


	public String getIssuer() {
		return null;
	}

	public void setIssuer(String issuer) {
	}

	public Date getThisUpdate() {
		return null;
	}

	public void setThisUpdate(Date thisUpdate) {
	}

	public Date getNextUpdate() {
		return null;
	}

	public void setNextUpdate(Date nextUpdate) {
	}

	public ArrayList getRevokedCertificates() {
		return null;
	}

	public void setRevokedCertificates(ArrayList revokedCertificates) {
	}

	public ArrayList getCrlExtensions() {
		return null;
	}

	public void setCrlExtensions(ArrayList crlExtensions) {
	}
	
}
