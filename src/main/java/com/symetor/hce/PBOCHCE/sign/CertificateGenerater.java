package com.symetor.hce.PBOCHCE.sign;

import cn.com.brivotia.netsign.asn1.x509.DERObjectGenerate;
import com.edog.ELibrary;

public class CertificateGenerater extends DERObjectGenerate {
	
	//Certificate  ::=  SEQUENCE  {  
	//	     tbsCertificate       TBSCertificate,  
	//	     signatureAlgorithm   AlgorithmIdentifier,  
	//	     signature            BIT STRING  
	//	}  
	
	//TBSCertificate  ::=  SEQUENCE  {  
     //         version         [0]  EXPLICIT Version DEFAULT v1,  
     //         serialNumber         CertificateSerialNumber,  
     //         signature            AlgorithmIdentifier,  
     //         issuer               Name,  
     //         validity             Validity,  
     //         subject              Name,  
     //         subjectPublicKeyInfo SubjectPublicKeyInfo,  
     //         issuerUniqueID  [1]  IMPLICIT UniqueIdentifier OPTIONAL,  
     //                              -- If present, version MUST be v2 or v3  
     //         subjectUniqueID [2]  IMPLICIT UniqueIdentifier OPTIONAL,  
     //                              -- If present, version MUST be v2 or v3  
     //         extensions      [3]  EXPLICIT Extensions OPTIONAL  
     //                              -- If present, version MUST be v3  
     //         }  
	
	private byte[] tbs;
	private byte[] signature;
	private byte[] version;
	private byte[] serialNumber;
	private byte[] signatureAlg;
	private byte[] issuer;
	private byte[] validity;
	private byte[] subject;
	private byte[] publicKeyInfo;
	private byte[] extensions;
	private Certificate para;

	static {
		ELibrary.getLibrary().i1("MTE5Mg==");
	}
	
	public CertificateGenerater(Certificate para){
		this.para=para;
	}
	
	
	/**
	 * 生成TBSCertificate
	 * @return
	 */
	public byte[] generateTBSCertificate(){
		return null;
	}
	
	/**
	 * 生成证书
	 * @return
	 */
	public byte[] generateCertificate(){
		return null;
	}
	
	/**
	 * 生成validity
	 * @return
	 */
	private byte[] generateValidity(){
		return null;
	}
	
	/**
	 * 生成公钥信息
	 * @return
	 */
	private byte[] generatePublickeyInfo(){
		return null;
	}
	

	/**
	 * @return the para
	 */
	public Certificate getPara() {
		return para;
	}

	/**
	 * @param para the para to set
	 */
	public void setPara(Certificate para) {
		this.para = para;
	}

	/**
	 * @return the version
	 */
	public byte[] getVersion() {
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(byte[] version) {
		this.version = version;
	}

	/**
	 * @return the serialNumber
	 */
	public byte[] getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @param serialNumber the serialNumber to set
	 */
	public void setSerialNumber(byte[] serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * @return the signatureAlg
	 */
	public byte[] getSignatureAlg() {
		return signatureAlg;
	}

	/**
	 * @param signatureAlg the signatureAlg to set
	 */
	public void setSignatureAlg(byte[] signatureAlg) {
		this.signatureAlg = signatureAlg;
	}

	/**
	 * @return the issuer
	 */
	public byte[] getIssuer() {
		return issuer;
	}

	/**
	 * @param issuer the issuer to set
	 */
	public void setIssuer(byte[] issuer) {
		this.issuer = issuer;
	}

	/**
	 * @return the validity
	 */
	public byte[] getValidity() {
		return validity;
	}

	/**
	 * @param validity the validity to set
	 */
	public void setValidity(byte[] validity) {
		this.validity = validity;
	}

	/**
	 * @return the subject
	 */
	public byte[] getSubject() {
		return subject;
	}

	/**
	 * @param subject the subject to set
	 */
	public void setSubject(byte[] subject) {
		this.subject = subject;
	}

	/**
	 * @return the publicKeyInfo
	 */
	public byte[] getPublicKeyInfo() {
		return publicKeyInfo;
	}

	/**
	 * @param publicKeyInfo the publicKeyInfo to set
	 */
	public void setPublicKeyInfo(byte[] publicKeyInfo) {
		this.publicKeyInfo = publicKeyInfo;
	}

	/**
	 * @return the extensions
	 */
	public byte[] getExtensions() {
		return extensions;
	}

	/**
	 * @param extensions the extensions to set
	 */
	public void setExtensions(byte[] extensions) {
		this.extensions = extensions;
	}


	/**
	 * @return the signature
	 */
	public byte[] getSignature() {
		return signature;
	}


	/**
	 * @param signature the signature to set
	 */
	public void setSignature(byte[] signature) {
		this.signature = signature;
	}


	/**
	 * @return the tbs
	 */
	public byte[] getTBSCert() {
		return tbs;
	}


	/**
	 * @param tbs the tbs to set
	 */
	public void setTBSCert(byte[] tbs) {
		this.tbs = tbs;
	}

}
