/*
 * Holds the inputs CRLGererater encodes: the signature algorithm OID, the issuer DN string, the
 * update times, and lists of revoked entries and CRL extensions.
 */
package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Date;

public class CRLParameters {
	
	private String signatureAlgOid;
	
	private String issuer;
	
	private Date thisUpdate;
	
	private Date nextUpdate;
	
	/**
	 * Elements must be RevokedCertificate, since the generator casts each one; list order is the
	 * order of entries in the CRL.
	 */
	private ArrayList revokedCertificates;
	
	private ArrayList crlExtensions;
	
	static {
		ELibrary.getLibrary().i1("ODI4");
	}
	
	/**
	 * Both lists start empty rather than null, because the generator calls isEmpty on them to
	 * decide whether to emit those fields.
	 */
	public CRLParameters(){
		revokedCertificates = new ArrayList();
		crlExtensions = new ArrayList();
	}

	public String getSignatureAlgOid() {
		return signatureAlgOid;
	}

	public void setSignatureAlgOid(String signatureAlgOid) {
		this.signatureAlgOid = signatureAlgOid;
	}


	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public Date getThisUpdate() {
		return thisUpdate;
	}

	public void setThisUpdate(Date thisUpdate) {
		this.thisUpdate = thisUpdate;
	}

	public Date getNextUpdate() {
		return nextUpdate;
	}

	public void setNextUpdate(Date nextUpdate) {
		this.nextUpdate = nextUpdate;
	}

	public ArrayList getRevokedCertificates() {
		return revokedCertificates;
	}

	public void setRevokedCertificates(ArrayList revokedCertificates) {
		this.revokedCertificates = revokedCertificates;
	}

	public ArrayList getCrlExtensions() {
		return crlExtensions;
	}

	public void setCrlExtensions(ArrayList crlExtensions) {
		this.crlExtensions = crlExtensions;
	}
	
}
