package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

/**
 * Input values for one certificate. Times are Dates and names are DN strings. The subject key is
 * this package's PublicKey, not java.security.PublicKey.
 */
public class CertificateParameters {
	
	private String signatureAlgOid;
	
	/**
	 * The accessors use the same spelling (getSerailNumber), so a rename must change the field and
	 * both accessors together.
	 */
	private BigInteger serailNumber;
	
	private Date notBefore;
	
	private Date notAfter;
	
	private String subject;
	
	private String issuer;
	
	private PublicKey subjectKeyInfo;
	
	private ArrayList extensions;
	
	static {
		ELibrary.getLibrary().i1("ODMw");
	}
	
	public CertificateParameters(){
		// The list starts empty rather than null, so a certificate with no extensions added has an
		// empty list.
		extensions = new ArrayList();
	}

	public String getSignatureAlgOid() {
		return null;
	}

	public void setSignatureAlgOid(String signatureAlgOid) {
	}

	public BigInteger getSerailNumber() {
		return null;
	}

	public void setSerailNumber(BigInteger serailNumber) {
	}

	public Date getNotBefore() {
		return null;
	}

	public void setNotBefore(Date notBefore) {
	}

	public Date getNotAfter() {
		return null;
	}

	public void setNotAfter(Date notAfter) {
	}

	public String getSubject() {
		return null;
	}

	public void setSubject(String subject) {
	}

	public String getIssuer() {
		return null;
	}

	public void setIssuer(String issuer) {
	}

	public PublicKey getSubjectKeyInfo() {
		return null;
	}

	public void setSubjectKeyInfo(PublicKey subjectKeyInfo) {
	}

	public ArrayList getExtensions() {
		return null;
	}

	public void setExtensions(ArrayList extensions) {
	}

	public void addExtension(Extension e) {
	}

}
