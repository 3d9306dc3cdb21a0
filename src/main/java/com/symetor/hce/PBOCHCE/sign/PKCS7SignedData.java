/*
 * Mutable holder for the parsed parts of a PKCS#7 SignedData. Getters return the stored arrays and
 * references themselves, so callers share them.
 */
package com.symetor.hce.PBOCHCE.sign;

import java.math.BigInteger;
import java.security.cert.Certificate;

/**
 * The parts of a PKCS#7 SignedData: algorithm OIDs, the signer's issuer and serial number,
 * the signature, the certificates and the signed data (EUncodingInfo, left out when detached).
 */
public class PKCS7SignedData {

	/**
	 * Identifies the digest algorithm; together with digestEncryptionAlgOid it names how the
	 * signature was produced.
	 */
	private String digestAlgOid;

	private String digestEncryptionAlgOid;

	/**
	 * Together with signCertSN, this picks out which certificate in certs belongs to the signer.
	 */
	private byte[] signCertIssuerSubjectDer;

	private BigInteger signCertSN;

	private byte[] signature;

	private Certificate[] certs;

	private byte[] eUncodingInfo;

	public String getDigestAlgOid() {
		return digestAlgOid;
	}

	public void setDigestAlgOid(String digestAlgOid) {
		this.digestAlgOid = digestAlgOid;
	}

	public String getDigestEncryptionAlgOid() {
		return digestEncryptionAlgOid;
	}

	public void setDigestEncryptionAlgOid(String digestEncryptionAlgOid) {
		this.digestEncryptionAlgOid = digestEncryptionAlgOid;
	}

	public byte[] getSignCertIssuerSubjectDer() {
		return signCertIssuerSubjectDer;
	}

	public void setSignCertIssuerSubjectDer(byte[] signCertIssuerSubjectDer) {
		this.signCertIssuerSubjectDer = signCertIssuerSubjectDer;
	}

	public BigInteger getSignCertSN() {
		return signCertSN;
	}

	public void setSignCertSN(BigInteger signCertSN) {
		this.signCertSN = signCertSN;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	public Certificate[] getCerts() {
		// Returns the same array instance that was passed to setCerts.
		return certs;
	}

	public void setCerts(Certificate[] certs) {
		this.certs = certs;
	}

	/**
	 * Null until the setter is called.
	 */
	public byte[] getEUncodingInfo() {
		return eUncodingInfo;
	}

	public void setEUncodingInfo(byte[] eUncodingInfo) {
		this.eUncodingInfo = eUncodingInfo;
	}

}
