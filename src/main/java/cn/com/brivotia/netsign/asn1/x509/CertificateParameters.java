/*
 * Holds the inputs CertificateGenerater encodes: the signature algorithm OID, serial number,
 * validity dates, subject and issuer DN strings, the subject key and a list of extensions.
 */
package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

public class CertificateParameters {
	
	private String signatureAlgOid;
	
	private BigInteger serailNumber;
	
	private Date notBefore;
	
	private Date notAfter;
	
	private String subject;
	
	private String issuer;
	
	/**
	 * Supplies both the key algorithm OID and the raw key bytes for SubjectPublicKeyInfo.
	 */
	private PublicKey subjectKeyInfo;
	
	/**
	 * Holds Extension objects, which DERObjectGenerate casts; list order becomes the order of the
	 * encoded extensions.
	 */
	private ArrayList extensions;
	
	static {
		ELibrary.getLibrary().i1("ODMw");
	}
	
	/**
	 * Starts the list empty, not null, so addExtension works at once and the generator's isEmpty
	 * check can omit the [3] field.
	 */
	public CertificateParameters(){
		extensions = new ArrayList();
	}

	public String getSignatureAlgOid() {
		return signatureAlgOid;
	}

	public void setSignatureAlgOid(String signatureAlgOid) {
		this.signatureAlgOid = signatureAlgOid;
	}

	public BigInteger getSerailNumber() {
		return serailNumber;
	}

	public void setSerailNumber(BigInteger serailNumber) {
		this.serailNumber = serailNumber;
	}

	public Date getNotBefore() {
		return notBefore;
	}

	public void setNotBefore(Date notBefore) {
		this.notBefore = notBefore;
	}

	public Date getNotAfter() {
		return notAfter;
	}

	public void setNotAfter(Date notAfter) {
		this.notAfter = notAfter;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public PublicKey getSubjectKeyInfo() {
		return subjectKeyInfo;
	}

	public void setSubjectKeyInfo(PublicKey subjectKeyInfo) {
		this.subjectKeyInfo = subjectKeyInfo;
	}

	public ArrayList getExtensions() {
		return extensions;
	}

	public void setExtensions(ArrayList extensions) {
		this.extensions = extensions;
	}

	public void addExtension(Extension e) {
		extensions.add(e);
	}

}
