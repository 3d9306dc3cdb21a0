package cn.com.brivotia.netsign.asn1.x509;

import cn.com.brivotia.asn1.ASN1InputStream;
import cn.com.brivotia.asn1.ASN1Sequence;
import cn.com.brivotia.asn1.DERBitString;
import cn.com.brivotia.asn1.x509.AlgorithmIdentifier;
import cn.com.brivotia.asn1.x509.X509Extensions;

import com.edog.ELibrary;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An X.509 Certificate built from DER bytes. It keeps the full encoding, the TBSCertificate bytes
 * and the signature bytes apart.
 */
public class InfosecCertificate extends Certificate{
	
	private java.security.PublicKey pubk;
	
	private byte[] pubKeyEncoded;
	
	private BigInteger sn;
	
	private X509Certificate x509Cert;
	
	private Principal issuerSubject, subject;
	
	private Date notBefore, notAfter;
	private String notBeforeStr, notAfterStr;
	
	private String sigOID, subjectStr, issuerSubjectStr;
	
	/**
	 * Each instance has its own formatter. SimpleDateFormat is not thread-safe, so one instance
	 * should not be formatted from several threads at once.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private X509Extensions extensions;
	
	private String crldp;
	
	private AlgorithmIdentifier encryptAlg;
	
	private byte[] tbsCert;
	
	private byte[] signature;
	
	private byte[] certEncoded;

	static {
		ELibrary.getLibrary().i1("ODM0");
	}

	/**
	 * Private, so code outside this class cannot construct instances directly.
	 */
	private InfosecCertificate(InputStream inStream) throws IOException{
		// The type string passed here is what getType() returns.
		super("X.509");
		
		// available() is taken as the whole certificate length. The stream must already hold every
		// byte, as a ByteArrayInputStream does, or the array comes out short.
		certEncoded = new byte[inStream.available()];
		
		inStream.read(certEncoded);
		
		ASN1InputStream ais = new ASN1InputStream(certEncoded);
		
		// X.509 fixes the element order: 0 is the TBSCertificate, 1 the signature
		// AlgorithmIdentifier, 2 the signature BIT STRING.
		ASN1Sequence seq = ASN1Sequence.getInstance(ais.readObject());
		
		ASN1Sequence tbsSeq = ASN1Sequence.getInstance(seq.getObjectAt(0));
		
		// Taken before parseTBSCert. These are the bytes the signature covers.
		tbsCert = tbsSeq.getEncoded();
		
		parseTBSCert(tbsSeq);
		
		ASN1Sequence algSeq = ASN1Sequence.getInstance(seq.getObjectAt(1));
		
		encryptAlg = AlgorithmIdentifier.getInstance(algSeq.getObjectAt(0));
		
		// The OID in dotted form, such as 1.2.840.113549.1.1.11.
		sigOID =  encryptAlg.getObjectId().getId();
		
		// getBytes gives the BIT STRING content without its leading unused-bits count.
		signature = DERBitString.getInstance(seq.getObjectAt(2)).getBytes();
	}

	public X509Certificate getX509Cert() {
		return null;
	}

	public X509Extensions getExtensions() {
		return null;
	}

	private void parseTBSCert(ASN1Sequence seq){
	}

	private void parseExtensions() {
	}
	
	private void parseCRLDP(){
	}

	public String getCRLDP(){
		return null;
	}

	public String getSubjectDNStr() {
		return null;
	}

	public String getIssuerDNStr() {
		return null;
	}

	public Principal getSubjectDN() {
		return null;
	}

	@Override
	public java.security.PublicKey getPublicKey() {
		return null;
	}

	public byte[] getPublicKeyEncoded() {
		return null;
	}

	public BigInteger getSerialNumber() {
		return null;
	}

	public Principal getIssuerDN() {
		return null;
	}

	public void checkValidity(){
	}
	
	public static InfosecCertificate getInstance(InputStream inStream) {
		return null;
	}
	
	public static InfosecCertificate getInstance(X509Certificate x509Cert) {
		return null;
	}

	public AlgorithmIdentifier getEncryptAlg() {
		return null;
	}

	public String getSigAlgOID() {
		return null;
	}

	public byte[] getSignature() {
		return null;
	}


	public byte[] getTBSCertificate() {
		return null;
	}

	public Date getNotBefore() {
		return null;
	}

	public String getNotBeforeStr() {
		return null;
	}

	public Date getNotAfter() {
		return null;
	}

	public String getNotAfterStr() {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		return false;
	}

	@Override
	public byte[] getEncoded() {
		return null;
	}

	@Override
	public String toString() {
		return null;
	}

	@Override
	public void verify(java.security.PublicKey key) {
	}

	public void verify() {
	}

	@Override
	public void verify(java.security.PublicKey key, String sigProvider) {
	}

	public void VerifyCert(InfosecCertificate issuer_cert, byte[] issuerpubk, boolean bool, String date, long time, long interval){
	}

	private boolean checkCertValidity(long time, long interval){
		return false;
	}
	
	public static void main(String[] args) {
	}

}
