package com.symetor.hce.PBOCHCE.sign;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.Date;

public class CRLParameters {
	
	private String signatureAlgOid;
	private String issuer;
	private Date thisUpdate;
	private Date nextUpdate;
	private ArrayList revokedCertificates=new ArrayList();
	private ArrayList crlExtensions=new ArrayList();

	static {
		ELibrary.getLibrary().i1("MTE5MA==");
	}

	/**
	 * @return the signatureAlgOid
	 */
	public String getSignatureAlgOid() {
		return signatureAlgOid;
	}
	/**
	 * @param signatureAlgOid the signatureAlgOid to set
	 */
	public void setSignatureAlgOid(String signatureAlgOid) {
		this.signatureAlgOid = signatureAlgOid;
	}
	/**
	 * @return the issuer
	 */
	public String getIssuer() {
		return issuer;
	}
	/**
	 * @param issuer the issuer to set
	 */
	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}
	/**
	 * @return the thisUpdate
	 */
	public Date getThisUpdate() {
		return thisUpdate;
	}
	/**
	 * @param thisUpdate the thisUpdate to set
	 */
	public void setThisUpdate(Date thisUpdate) {
		this.thisUpdate = thisUpdate;
	}
	/**
	 * @return the nextUpdate
	 */
	public Date getNextUpdate() {
		return nextUpdate;
	}
	/**
	 * @param nextUpdate the nextUpdate to set
	 */
	public void setNextUpdate(Date nextUpdate) {
		this.nextUpdate = nextUpdate;
	}
	/**
	 * @return the revokedCertificates
	 */
	public ArrayList getRevokedCertificates() {
		return revokedCertificates;
	}
	/**
	 * @param revokedCertificates the revokedCertificates to set
	 */
	public void setRevokedCertificates(ArrayList revokedCertificates) {
		this.revokedCertificates = revokedCertificates;
	}
	/**
	 * @return the crlExtensions
	 */
	public ArrayList getCrlExtensions() {
		return crlExtensions;
	}
	/**
	 * @param crlExtensions the crlExtensions to set
	 */
	public void setCrlExtensions(ArrayList crlExtensions) {
		this.crlExtensions = crlExtensions;
	}
	

}
