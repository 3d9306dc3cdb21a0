/*
 * Builds a DER-encoded PKCS#7 ContentInfo of type signedData from a PKCS7SignedData holder that
 * already carries the signature, the digest and signature algorithm OIDs, the signer's issuer and
 * serial, and the certificate list. generatePKCS7SignedData encodes each part into a byte-array
 * field and reparses those bytes when it assembles the SignedData. It then calls
 * generateSignerInfo, which reuses the digestAlgorithm field it has just set and the shared
 * version bytes. setDataDetached must be called before generation to leave the content out. After
 * a run, the encoded pieces stay readable through the getters.
 */
package com.symetor.hce.PBOCHCE.sign;

import cn.com.brivotia.netsign.asn1.x509.DERObjectGenerate;
import com.edog.ELibrary;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public class PKCS7SignedDataGenerater extends DERObjectGenerate {

	private PKCS7SignedData paras;

	private byte[] digestAlgorithms;

	private byte[] contentInfo;

	private byte[] certificates;

	private byte[] issuerAndSerialNumber;

	private byte[] digestAlgorithm;

	private byte[] digestEncryptionAlgorithm;

	private byte[] encryptDigest;

	/**
	 * DER INTEGER 1: tag 0x02, length 0x01, value 0x01. It is written both as the SignedData
	 * version and as the SignerInfo version, so setVersion changes both.
	 */
	private byte[] version = { 0x02, 0x01, 0x01 };

	/**
	 * Defaults to false, so the content is embedded unless setDataDetached(true) is called first.
	 */
	private boolean dataDetached;

	static {
		ELibrary.getLibrary().i1("MTE5OA==");
	}

	public PKCS7SignedDataGenerater(PKCS7SignedData paras) {
		super();
		this.paras = paras;
	}

	// ContentInfo ::= SEQUENCE { contentType signedData, content [0] EXPLICIT SignedData }
	// SignedData ::= SEQUENCE { version, digestAlgorithms SET, contentInfo,
	//                           certificates [0] IMPLICIT SET OF Certificate, signerInfos SET }
	public byte[] generatePKCS7SignedData() throws CertificateEncodingException, IOException {
		byte[] retBytes;
		// Kept in a field because generateSignerInfo later writes the same AlgorithmIdentifier as
		// the signer's digestAlgorithm.
		digestAlgorithm = algorithm(paras.getDigestAlgOid());
		// The digestAlgorithms SET holds exactly one entry, the same algorithm the single signer
		// uses.
		digestAlgorithms = new DERSet(ASN1Primitive.fromByteArray(digestAlgorithm)).getEncoded();

		// 原文：不分离时作为 data 的 [0] OCTET STRING 放入
		ASN1EncodableVector content = new ASN1EncodableVector();
		content.add(PKCSObjectIdentifiers.data);
		// The content goes in only when it is not detached and the holder has content bytes.
		// Otherwise ContentInfo is just SEQUENCE { data OID }.
		if (!dataDetached && paras.getEUncodingInfo() != null) {
			content.add(new DERTaggedObject(true, 0, new DEROctetString(paras.getEUncodingInfo())));
		}
		contentInfo = new DERSequence(content).getEncoded();

		ASN1EncodableVector certs = new ASN1EncodableVector();
		for (java.security.cert.Certificate cert : paras.getCerts()) {
			certs.add(ASN1Primitive.fromByteArray(cert.getEncoded()));
		}
		// false makes the [0] tag implicit, so it replaces the SET tag as the ASN.1 above
		// requires. With an empty certificate list the result is an empty [0].
		certificates = new DERTaggedObject(false, 0, new DERSet(certs)).getEncoded();

		ASN1EncodableVector signedData = new ASN1EncodableVector();
		// The parts are stored as encodings, so each one is parsed back into an ASN.1 object
		// before it is added. The order here is the SignedData field order.
		signedData.add(ASN1Primitive.fromByteArray(version));
		signedData.add(ASN1Primitive.fromByteArray(digestAlgorithms));
		signedData.add(ASN1Primitive.fromByteArray(contentInfo));
		signedData.add(ASN1Primitive.fromByteArray(certificates));
		// signerInfos is a SET with a single SignerInfo.
		signedData.add(new DERSet(ASN1Primitive.fromByteArray(generateSignerInfo())));

		// The outer wrapper is SEQUENCE { signedData OID, [0] EXPLICIT SignedData }.
		retBytes = new DERSequence(new ASN1Encodable[] { PKCSObjectIdentifiers.signedData,
				new DERTaggedObject(true, 0, new DERSequence(signedData)) }).getEncoded();
		return retBytes;
	}

	// SignerInfo ::= SEQUENCE { version, issuerAndSerialNumber, digestAlgorithm,
	//                           digestEncryptionAlgorithm, encryptedDigest OCTET STRING }
	private byte[] generateSignerInfo() throws IOException {
		byte[] retBytes;
		// The issuer name is supplied already DER-encoded and is only parsed here. The serial
		// number becomes a DER INTEGER after it.
		issuerAndSerialNumber = new DERSequence(new ASN1Encodable[] {
				ASN1Primitive.fromByteArray(paras.getSignCertIssuerSubjectDer()),
				new ASN1Integer(paras.getSignCertSN()) }).getEncoded();
		digestEncryptionAlgorithm = algorithm(paras.getDigestEncryptionAlgOid());
		// The precomputed signature is wrapped unchanged as the encryptedDigest OCTET STRING.
		encryptDigest = new DEROctetString(paras.getSignature()).getEncoded();

		// digestAlgorithm comes from the field set in generatePKCS7SignedData, so this must run
		// after it.
		retBytes = new DERSequence(new ASN1Encodable[] {
				ASN1Primitive.fromByteArray(version),
				ASN1Primitive.fromByteArray(issuerAndSerialNumber),
				ASN1Primitive.fromByteArray(digestAlgorithm),
				ASN1Primitive.fromByteArray(digestEncryptionAlgorithm),
				ASN1Primitive.fromByteArray(encryptDigest) }).getEncoded();
		return retBytes;
	}

	// AlgorithmIdentifier ::= SEQUENCE { algorithm OID, parameters NULL }
	private static byte[] algorithm(String oid) throws IOException {
		// parameters are always NULL, whatever the OID.
		return new DERSequence(new ASN1Encodable[] { new ASN1ObjectIdentifier(oid), DERNull.INSTANCE }).getEncoded();
	}

	public void setDataDetached(boolean dataDetached) {
		this.dataDetached = dataDetached;
	}

	public PKCS7SignedData getParas() {
		return paras;
	}

	public void setParas(PKCS7SignedData paras) {
		this.paras = paras;
	}

	public byte[] getDigestAlgorithms() {
		return digestAlgorithms;
	}

	public void setDigestAlgorithms(byte[] digestAlgorithms) {
		this.digestAlgorithms = digestAlgorithms;
	}

	public byte[] getContentInfo() {
		return contentInfo;
	}

	public void setContentInfo(byte[] contentInfo) {
		this.contentInfo = contentInfo;
	}

	public byte[] getCertificates() {
		return certificates;
	}

	public void setCertificates(byte[] certificates) {
		this.certificates = certificates;
	}

	public byte[] getIssuerAndSerialNumber() {
		return issuerAndSerialNumber;
	}

	public void setIssuerAndSerialNumber(byte[] issuerAndSerialNumber) {
		this.issuerAndSerialNumber = issuerAndSerialNumber;
	}

	public byte[] getDigestAlgorithm() {
		return digestAlgorithm;
	}

	public void setDigestAlgorithm(byte[] digestAlgorithm) {
		this.digestAlgorithm = digestAlgorithm;
	}

	public byte[] getDigestEncryptionAlgorithm() {
		return digestEncryptionAlgorithm;
	}

	public void setDigestEncryptionAlgorithm(byte[] digestEncryptionAlgorithm) {
		this.digestEncryptionAlgorithm = digestEncryptionAlgorithm;
	}

	public byte[] getEncryptDigest() {
		return encryptDigest;
	}

	public void setEncryptDigest(byte[] encryptDigest) {
		this.encryptDigest = encryptDigest;
	}

	public byte[] getVersion() {
		return version;
	}

	public void setVersion(byte[] version) {
		this.version = version;
	}
	
}
