package com.symetor.hce.PBOCHCE.sign;

import com.edog.ELibrary;

public class PKCS7SignedDataGenerater extends DERObjectGenerater {

	private PKCS7SignedData paras;

	private byte[] digestAlgorithms;

	private byte[] contentInfo;

	private byte[] certificates;

	private byte[] issuerAndSerialNumber;

	private byte[] digestAlgorithm;

	private byte[] digestEncryptionAlgorithm;

	private byte[] encryptDigest;

	private byte[] version = { 0x02, 0x01, 0x01 };

	static {
		ELibrary.getLibrary().i1("MTE5OA==");
	}

	public PKCS7SignedDataGenerater(PKCS7SignedData paras) {
		super();
		this.paras = paras;
	}

	public byte[] generatePKCS7SignedData() {
		byte[] retBytes;

		return retBytes = null;
	}

	private byte[] generateSignerInfo() {
		byte[] retBytes;

		return retBytes = null;
	}

	public PKCS7SignedData getParas() {
		return null;
	}

	public void setParas(PKCS7SignedData paras) {
	}

	public byte[] getDigestAlgorithms() {
		return null;
	}

	public void setDigestAlgorithms(byte[] digestAlgorithms) {
	}

	public byte[] getContentInfo() {
		return null;
	}

	public void setContentInfo(byte[] contentInfo) {
	}

	public byte[] getCertificates() {
		return null;
	}

	public void setCertificates(byte[] certificates) {
	}

	public byte[] getIssuerAndSerialNumber() {
		return null;
	}

	public void setIssuerAndSerialNumber(byte[] issuerAndSerialNumber) {
	}

	public byte[] getDigestAlgorithm() {
		return null;
	}

	public void setDigestAlgorithm(byte[] digestAlgorithm) {
	}

	public byte[] getDigestEncryptionAlgorithm() {
		return null;
	}

	public void setDigestEncryptionAlgorithm(byte[] digestEncryptionAlgorithm) {
	}

	public byte[] getEncryptDigest() {
		return null;
	}

	public void setEncryptDigest(byte[] encryptDigest) {
	}

	public byte[] getVersion() {
		return null;
	}

	public void setVersion(byte[] version) {
	}
	
}
