/*
 * Builds a DER-encoded X.509 CertificateList from a CRLParameters in two steps. generateTBSCRL
 * encodes each TBSCertList field into its own byte[] field with the shared DERObjectGenerate
 * helpers, then joins them into tbs. The caller signs those tbs bytes, passes the result to
 * setSignature, and then calls generateCRL, which wraps tbs, the signature AlgorithmIdentifier and
 * the signature as a BIT STRING. generateTBSCRL always rebuilds every part from para, so among the
 * part setters only setSignatureAlg, together with setTbs, can change what generateCRL emits.
 */
package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import java.util.ArrayList;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.x509.Time;

public class CRLGererater extends DERObjectGenerate{
	
	/**
	 * Each of these holds one field's complete DER encoding, written by generateTBSCRL; a null
	 * part is an absent OPTIONAL field and sequence() drops it.
	 */
	private byte[] version;
	private byte[] signatureAlg;
	private byte[] issuer;
	private byte[] thisUpdate;
	private byte[] nextUpdate;
	private byte[] revokedCertificates;
	private byte[] crlExtensions;
	private byte[] signature;
	/**
	 * Cached TBSCertList; generateCRL builds it only while it is still null, so the bytes that
	 * were signed and the bytes that are emitted are the same.
	 */
	private byte[] tbs;
	
	private CRLParameters para;
	
	static {
		ELibrary.getLibrary().i1("ODI3");
	}
	
	public CRLGererater(CRLParameters para){
		this.para = para;
	}

	/**
	 * CertificateList ::= SEQUENCE { tbsCertList, signatureAlgorithm, signature BIT STRING }. The
	 * signature over the tbs is set by the caller (setSignature) before this is called.
	 */
	public byte[] generateCRL(){
		if (tbs == null) {
			generateTBSCRL();
		}
		// signatureAlg is the same encoding that sits inside the tbs, so the outer and inner
		// algorithm identifiers match when both come from generateTBSCRL.
		return sequence(tbs, signatureAlg, encode(new DERBitString(signature)));
	}
	
	/**
	 * TBSCertList (v2): version, signature, issuer, thisUpdate, nextUpdate and revokedCertificates
	 * when there are any, crlExtensions [0] EXPLICIT when there are any.
	 */
	public byte[] generateTBSCRL(){
		// INTEGER 1 is v2, which the crlExtensions and entry extensions below require.
		version = encode(new ASN1Integer(1));
		signatureAlg = generateSignatureAlg(para.getSignatureAlgOid());
		issuer = generateDN(para.getIssuer());
		thisUpdate = encode(new Time(para.getThisUpdate()));
		nextUpdate = para.getNextUpdate() == null ? null : encode(new Time(para.getNextUpdate()));
		// An empty list leaves revokedCertificates out altogether rather than writing an empty
		// SEQUENCE.
		revokedCertificates = para.getRevokedCertificates().isEmpty() ? null : generateRevokedCertificates();
		crlExtensions = para.getCrlExtensions().isEmpty() ? null : explicit(0, generateExtensions(para.getCrlExtensions()));
		tbs = sequence(version, signatureAlg, issuer, thisUpdate, nextUpdate, revokedCertificates, crlExtensions);
		return tbs;
	}
	
	// SEQUENCE OF SEQUENCE { userCertificate, revocationDate, crlEntryExtensions OPTIONAL }
	private byte[] generateRevokedCertificates(){
		ArrayList list = para.getRevokedCertificates();
		byte[][] entries = new byte[list.size()][];
		for (int i = 0; i < entries.length; i++) {
			RevokedCertificate entry = (RevokedCertificate) list.get(i);
			entries[i] = sequence(encode(new ASN1Integer(entry.getRevokedSerialNumber())), encode(new Time(entry.getRevokedTime())),
					entry.getExtensions().isEmpty() ? null : generateExtensions(entry.getExtensions()));
		}
		return sequence(entries);
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signatrue) {
		this.signature = signatrue;
	}

	public byte[] getVersion() {
		return version;
	}

	public void setVersion(byte[] version) {
		this.version = version;
	}

	public byte[] getSignatureAlg() {
		return signatureAlg;
	}

	public void setSignatureAlg(byte[] signatureAlg) {
		this.signatureAlg = signatureAlg;
	}

	public byte[] getIssuer() {
		return issuer;
	}

	public void setIssuer(byte[] issuer) {
		this.issuer = issuer;
	}

	public byte[] getThisUpdate() {
		return thisUpdate;
	}

	public void setThisUpdate(byte[] thisUpdate) {
		this.thisUpdate = thisUpdate;
	}

	public byte[] getNextUpdate() {
		return nextUpdate;
	}

	public void setNextUpdate(byte[] nextUpdate) {
		this.nextUpdate = nextUpdate;
	}

	public byte[] getRevokedCertificates() {
		return revokedCertificates;
	}

	public void setRevokedCertificates(byte[] revokedCertificates) {
		this.revokedCertificates = revokedCertificates;
	}

	public byte[] getCrlExtensions() {
		return crlExtensions;
	}

	public void setCrlExtensions(byte[] crlExtensions) {
		this.crlExtensions = crlExtensions;
	}

	public CRLParameters getPara() {
		return para;
	}

	public void setPara(CRLParameters para) {
		this.para = para;
	}

	public byte[] getTbs() {
		return tbs;
	}

	public void setTbs(byte[] tbs) {
		this.tbs = tbs;
	}
	

}
