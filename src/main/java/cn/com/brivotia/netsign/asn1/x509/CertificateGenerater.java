/*
 * Builds a DER-encoded X.509 v3 certificate from a CertificateParameters. generateTBSCertificate
 * encodes each TBSCertificate field into its own byte[] field through the DERObjectGenerate
 * helpers and joins them into tbs. The caller signs those bytes, passes the signature to
 * setSignature, and then calls generateCertificate to wrap tbs, the signature AlgorithmIdentifier
 * and a BIT STRING. A tbs set through setTBSCert is used as is, and parts set through the other
 * setters are overwritten whenever generateTBSCertificate runs.
 */
package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.Time;

public class CertificateGenerater extends DERObjectGenerate {
	
	private byte[] version;
	private byte[] serialNumber;
	private byte[] signatureAlg;
	private byte[] issuer;
	private byte[] validity;
	private byte[] subject;
	private byte[] publicKeyInfo;
	private byte[] extensions;
	/**
	 * Cached TBSCertificate; generateCertificate builds it only while it is null, so the signed
	 * bytes and the emitted bytes are the same.
	 */
	private byte[] tbs;
	
	private byte[] signature;
	
	private CertificateParameters para;
	
	static {
		ELibrary.getLibrary().i1("ODI5");
	}
	
	public CertificateGenerater(CertificateParameters para){
		this.para = para;
	}

	/**
	 * TBSCertificate ::= SEQUENCE { version [0] EXPLICIT (v3), serialNumber, signature, issuer,
	 * validity, subject, subjectPublicKeyInfo, extensions [3] EXPLICIT OPTIONAL }
	 */
	public byte[] generateTBSCertificate(){
		// INTEGER 2 is v3, which is needed because extensions may follow; it sits inside a [0]
		// EXPLICIT tag.
		version = encode(new DERTaggedObject(true, 0, new ASN1Integer(2)));
		serialNumber = encode(new ASN1Integer(para.getSerailNumber()));
		// Reused as the outer signatureAlgorithm in generateCertificate, which keeps both
		// identifiers equal.
		signatureAlg = generateSignatureAlg(para.getSignatureAlgOid());
		issuer = generateDN(para.getIssuer());
		validity = generateValidity();
		subject = generateDN(para.getSubject());
		publicKeyInfo = generatePublickeyInfo();
		// With no extensions, the [3] field is left out rather than written empty.
		extensions = para.getExtensions().isEmpty() ? null : explicit(3, generateExtensions(para.getExtensions()));
		tbs = sequence(version, serialNumber, signatureAlg, issuer, validity, subject, publicKeyInfo, extensions);
		return tbs;
	}
	
	/**
	 * Certificate ::= SEQUENCE { tbsCertificate, signatureAlgorithm, signature BIT STRING }. The
	 * signature over the tbs is set by the caller (setSignature) before this is called.
	 */
	public byte[] generateCertificate(){
		if (tbs == null) {
			generateTBSCertificate();
		}
		return sequence(tbs, signatureAlg, encode(new DERBitString(signature)));
	}
	

	private byte[] generateValidity(){
		// BouncyCastle's Time picks UTCTime for years 1950 to 2049 and GeneralizedTime otherwise.
		return sequence(encode(new Time(para.getNotBefore())), encode(new Time(para.getNotAfter())));
	}
	
	// SubjectPublicKeyInfo ::= SEQUENCE { algorithm AlgorithmIdentifier, subjectPublicKey BIT STRING }
	private byte[] generatePublickeyInfo(){
		// The key's AlgorithmIdentifier is built by generateSignatureAlg, so its parameters are
		// always NULL, and key.getKey() becomes the BIT STRING content with no unused bits.
		PublicKey key = para.getSubjectKeyInfo();
		return sequence(generateSignatureAlg(key.getKeyAlgOid()), encode(new DERBitString(key.getKey())));
	}

	public CertificateParameters getPara() {
		return para;
	}

	public void setPara(CertificateParameters para) {
		this.para = para;
	}

	public byte[] getVersion() {
		return version;
	}

	public void setVersion(byte[] version) {
		this.version = version;
	}

	public byte[] getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(byte[] serialNumber) {
		this.serialNumber = serialNumber;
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

	public byte[] getValidity() {
		return validity;
	}

	public void setValidity(byte[] validity) {
		this.validity = validity;
	}

	public byte[] getSubject() {
		return subject;
	}

	public void setSubject(byte[] subject) {
		this.subject = subject;
	}

	public byte[] getPublicKeyInfo() {
		return publicKeyInfo;
	}

	public void setPublicKeyInfo(byte[] publicKeyInfo) {
		this.publicKeyInfo = publicKeyInfo;
	}

	public byte[] getExtensions() {
		return extensions;
	}

	public void setExtensions(byte[] extensions) {
		this.extensions = extensions;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signatrue) {
		this.signature = signatrue;
	}

	public byte[] getTBSCert() {
		return tbs;
	}

	public void setTBSCert(byte[] tbs) {
		this.tbs = tbs;
	}
	
}
