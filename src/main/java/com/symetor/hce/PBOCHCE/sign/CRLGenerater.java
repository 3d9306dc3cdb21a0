package com.symetor.hce.PBOCHCE.sign;

import cn.com.brivotia.netsign.asn1.x509.DERObjectGenerate;
import com.edog.ELibrary;

public class CRLGenerater extends DERObjectGenerate{
	
	//CertificateList  ::=  SEQUENCE  {  
	//	     tbsCertList          TBSCertList,  
	//	     signatureAlgorithm   AlgorithmIdentifier,  
	//	     signatureValue       BIT STRING  
	//	}  
	
	// TBSCertList  ::=  SEQUENCE  {  
     //         version                 Version OPTIONAL,  
     //                                      -- if present, must be v2  
     //         signature               AlgorithmIdentifier,  
     //         issuer                  Name,  
     //         thisUpdate              Time,  
     //         nextUpdate              Time OPTIONAL,  
     //         revokedCertificates     SEQUENCE OF SEQUENCE  {  
     //              userCertificate         CertificateSerialNumber,  
     //               revocationDate          Time,  
     //              crlEntryExtensions      Extensions OPTIONAL  
     //                                      -- if present, must be v2  
     //           }  OPTIONAL,  
     //         crlExtensions           [0] EXPLICIT Extensions OPTIONAL  
     //                                      -- if present, must be v2  
     //

	private byte[] tbs;
	private byte[] signature;
	private byte[] version;
	private byte[] signatureAlg;
	private byte[] issuer;
	private byte[] thisUpdate;
	private byte[] nextUpdate;
	private byte[] revokedCertificates;
	private byte[] crlExtensions;
	private CRLParameters para;

	static {
		ELibrary.getLibrary().i1("MTE4OQ==");
	}
	
	public CRLGenerater(CRLParameters para){
		this.para=para;
	}
	
	/**
	 * 生成CRL
	 * @return
	 */
	public byte[] generateCRL(){
		return null;
	}

	/**
	 * 生成TBSCRL
	 * @return
	 */
	public byte[] generateTBSCRL(){
		return null;
	}
	
	/**
	 * 生成撤销证书列表
	 * @return
	 */
	private byte[] generateRevokedCertificates(){
		return null;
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
	 * @return the thisUpdate
	 */
	public byte[] getThisUpdate() {
		return thisUpdate;
	}

	/**
	 * @param thisUpdate the thisUpdate to set
	 */
	public void setThisUpdate(byte[] thisUpdate) {
		this.thisUpdate = thisUpdate;
	}

	/**
	 * @return the nextUpdate
	 */
	public byte[] getNextUpdate() {
		return nextUpdate;
	}

	/**
	 * @param nextUpdate the nextUpdate to set
	 */
	public void setNextUpdate(byte[] nextUpdate) {
		this.nextUpdate = nextUpdate;
	}

	/**
	 * @return the revokedCertificates
	 */
	public byte[] getRevokedCertificates() {
		return revokedCertificates;
	}

	/**
	 * @param revokedCertificates the revokedCertificates to set
	 */
	public void setRevokedCertificates(byte[] revokedCertificates) {
		this.revokedCertificates = revokedCertificates;
	}

	/**
	 * @return the crlExtensions
	 */
	public byte[] getCrlExtensions() {
		return crlExtensions;
	}

	/**
	 * @param crlExtensions the crlExtensions to set
	 */
	public void setCrlExtensions(byte[] crlExtensions) {
		this.crlExtensions = crlExtensions;
	}

	/**
	 * @return the para
	 */
	public CRLParameters getPara() {
		return para;
	}

	/**
	 * @param para the para to set
	 */
	public void setPara(CRLParameters para) {
		this.para = para;
	}

	/**
	 * @return the tbs
	 */
	public byte[] getTbs() {
		return tbs;
	}

	/**
	 * @param tbs the tbs to set
	 */
	public void setTbs(byte[] tbs) {
		this.tbs = tbs;
	}
	

}
