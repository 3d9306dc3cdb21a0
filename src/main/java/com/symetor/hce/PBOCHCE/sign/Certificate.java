package com.symetor.hce.PBOCHCE.sign;

import cn.com.brivotia.netsign.asn1.x509.Extension;
import com.edog.ELibrary;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

public class Certificate implements DERObject {
	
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

	private String signatureAlgOid;
	private BigInteger serailNumber;
	private Date notBefore;
	private Date notAfter;
	private String subject;
	private String issuer;
	private PublicKey subjectKeyInfo;
	private ArrayList extensions=new ArrayList();
	
	private byte[] certder;

	static {
		ELibrary.getLibrary().i1("MTE5MQ==");
	}
	
	public Certificate(){
		
	}
	
	public Certificate(byte[] certder){
		this.certder=certder;
	}

	@Override
	public byte[] getEncoded(){
		return null;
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
	 * @return the serailNumber
	 */
	public BigInteger getSerailNumber() {
		return serailNumber;
	}

	/**
	 * @param serailNumber the serailNumber to set
	 */
	public void setSerailNumber(BigInteger serailNumber) {
		this.serailNumber = serailNumber;
	}

	/**
	 * @return the notBefore
	 */
	public Date getNotBefore() {
		return notBefore;
	}

	/**
	 * @param notBefore the notBefore to set
	 */
	public void setNotBefore(Date notBefore) {
		this.notBefore = notBefore;
	}

	/**
	 * @return the notAfter
	 */
	public Date getNotAfter() {
		return notAfter;
	}

	/**
	 * @param notAfter the notAfter to set
	 */
	public void setNotAfter(Date notAfter) {
		this.notAfter = notAfter;
	}

	/**
	 * @return the subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * @param subject the subject to set
	 */
	public void setSubject(String subject) {
		this.subject = subject;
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
	 * @return the subjectKeyInfo
	 */
	public PublicKey getSubjectKeyInfo() {
		return subjectKeyInfo;
	}

	/**
	 * @param subjectKeyInfo the subjectKeyInfo to set
	 */
	public void setSubjectKeyInfo(PublicKey subjectKeyInfo) {
		this.subjectKeyInfo = subjectKeyInfo;
	}

	/**
	 * @return the extensions
	 */
	public ArrayList getExtensions() {
		return extensions;
	}

	/**
	 * @param extensions the extensions to set
	 */
	public void setExtensions(ArrayList extensions) {
		this.extensions = extensions;
	}

	public void addExtension(Extension extention){
		extensions.add(extention);
	}
	
}
