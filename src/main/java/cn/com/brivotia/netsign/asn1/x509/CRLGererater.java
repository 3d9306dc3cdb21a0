package cn.com.brivotia.netsign.asn1.x509;

import com.edog.ELibrary;

/**
 * Builds CRL encodings from a CRLParameters. The byte[] fields follow the TBSCertList parts listed
 * in FX509CRL, and also hold the whole tbs and the signature, which lies outside it.
 */
public class CRLGererater extends DERObjectGenerate{
	
	private byte[] version;
	private byte[] signatureAlg;
	private byte[] issuer;
	private byte[] thisUpdate;
	private byte[] nextUpdate;
	private byte[] revokedCertificates;
	private byte[] crlExtensions;
	private byte[] signature;
	private byte[] tbs;
	
	private CRLParameters para;
	
	static {
		// Runs once when the class is initialized, before the first constructor call or static
		// access.
		ELibrary.getLibrary().i1("ODI3");
	}
	
	/**
	 * para is stored by reference, not copied, so later changes to it are seen by this generator.
	 */
	public CRLGererater(CRLParameters para){
		this.para = para;
	}

	public byte[] generateCRL(){
		return null;
	}
	
	public byte[] generateTBSCRL(){
		return null;
	}
	
	private byte[] generateRevokedCertificates(){
		return null;
	}

	public byte[] getSignature() {
		return null;
	}

	public void setSignature(byte[] signatrue) {
	}

	public byte[] getVersion() {
		return null;
	}

	public void setVersion(byte[] version) {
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

	public byte[] getThisUpdate() {
		return null;
	}

	public void setThisUpdate(byte[] thisUpdate) {
	}

	public byte[] getNextUpdate() {
		return null;
	}

	public void setNextUpdate(byte[] nextUpdate) {
	}

	public byte[] getRevokedCertificates() {
		return null;
	}

	public void setRevokedCertificates(byte[] revokedCertificates) {
	}

	public byte[] getCrlExtensions() {
		return null;
	}

	public void setCrlExtensions(byte[] crlExtensions) {
	}

	public CRLParameters getPara() {
		return null;
	}

	public void setPara(CRLParameters para) {
	}

	public byte[] getTbs() {
		return null;
	}

	public void setTbs(byte[] tbs) {
	}
	

}
