package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

/**
 * Builds certificate encodings from a CertificateParameters. Each byte[] field holds one encoded
 * TBSCertificate part, and tbs holds the whole of it.
 */
public class CertificateGenerater extends DERObjectGenerate {
	
	private byte[] version;
	private byte[] serialNumber;
	private byte[] signatureAlg;
	private byte[] issuer;
	private byte[] validity;
	private byte[] subject;
	private byte[] publicKeyInfo;
	private byte[] extensions;
	private byte[] tbs;
	
	/**
	 * The signature lies outside the TBSCertificate, so it is kept apart from the tbs fields.
	 */
	private byte[] signature;
	
	private CertificateParameters para;
	
	static {
		// Runs once when the class is initialized, before the first constructor call.
		ELibrary.getLibrary().i1("ODI5");
	}
	
	/**
	 * para is stored by reference, not copied, so changes made to it after construction are seen
	 * here.
	 */
	public CertificateGenerater(CertificateParameters para){
		this.para = para;
	}

	public byte[] generateTBSCertificate(){
		return null;
	}
	
	public byte[] generateCertificate(){
		return null;
	}
	

	private byte[] generateValidity(){
		return null;
	}
	
	private byte[] generatePublickeyInfo(){
		return null;
	}

	public CertificateParameters getPara() {
		return null;
	}

	public void setPara(CertificateParameters para) {
	}

	public byte[] getVersion() {
		return null;
	}

	public void setVersion(byte[] version) {
	}

	public byte[] getSerialNumber() {
		return null;
	}

	public void setSerialNumber(byte[] serialNumber) {
	}

	public byte[] getSignatureAlg() {
		return null;
	}

	public void setSignatureAlg(byte[] signatureAlg) {
	}

	public byte[] getIssuer() {
		return null;
	}

	public void setIssuer(byte[] issuer) {
	}

	public byte[] getValidity() {
		return null;
	}

	public void setValidity(byte[] validity) {
	}

	public byte[] getSubject() {
		return null;
	}

	public void setSubject(byte[] subject) {
	}

	public byte[] getPublicKeyInfo() {
		return null;
	}

	public void setPublicKeyInfo(byte[] publicKeyInfo) {
	}

	public byte[] getExtensions() {
		return null;
	}

	public void setExtensions(byte[] extensions) {
	}

	public byte[] getSignature() {
		return null;
	}

	public void setSignature(byte[] signatrue) {
	}

	public byte[] getTBSCert() {
		return null;
	}

	public void setTBSCert(byte[] tbs) {
	}
	
}
