/*
 * Wraps one DER X.509 certificate as a java.security.cert.Certificate and decodes it fully when it
 * is created. The constructor reads the stream and keeps the raw bytes, the TBSCertificate bytes,
 * the outer signature algorithm OID and the signature bits. It hands the TBS to parseTBSCert,
 * which fills in the serial number, the names, the validity dates and their strings, the public
 * key, the extensions and the first CRL distribution URI. After that the object is only read: the
 * verify methods check the signature over the kept TBS bytes with a JCA Signature named by the
 * OID, and the validity checks compare the kept dates.
 */
package cn.com.brivotia.netsign.asn1.x509;

import cn.com.brivotia.asn1.ASN1InputStream;
import cn.com.brivotia.asn1.ASN1Sequence;
import cn.com.brivotia.asn1.DERBitString;
import cn.com.brivotia.asn1.x509.AlgorithmIdentifier;
import cn.com.brivotia.asn1.x509.X509Extensions;
import cn.com.brivotia.netsign.crypto.exception.CryptoException;

import com.edog.ELibrary;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.X509Extension;
import org.bouncycastle.util.io.Streams;

/**
 * Instances come only from the getInstance factories, because the constructor is private.
 */
public class InfosecCertificate extends Certificate{
	
	/**
	 * Null when no installed provider knows the key's algorithm; pubKeyEncoded is still set in
	 * that case.
	 */
	private java.security.PublicKey pubk;
	
	private byte[] pubKeyEncoded;
	
	private BigInteger sn;
	
	/**
	 * Set only by getInstance(X509Certificate); null for certificates read from a stream.
	 */
	private X509Certificate x509Cert;
	
	private Principal issuerSubject, subject;
	
	private Date notBefore, notAfter;
	/**
	 * Made with dateFormat, so they use the pattern yyyy-MM-dd HH:mm:ss in the JVM's default time
	 * zone.
	 */
	private String notBeforeStr, notAfterStr;
	
	private String sigOID, subjectStr, issuerSubjectStr;
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private X509Extensions extensions;
	
	private String crldp;
	
	private AlgorithmIdentifier encryptAlg;
	
	private byte[] tbsCert;
	
	private byte[] signature;
	
	/**
	 * Everything the stream held; equals and getEncoded rely on it.
	 */
	private byte[] certEncoded;

	static {
		ELibrary.getLibrary().i1("ODM0");
	}

	private InfosecCertificate(InputStream inStream) throws IOException{
		super("X.509");
		
		// The stream is read to its end, so every byte of the certificate is taken whether or not
		// it has all arrived yet.
		certEncoded = Streams.readAll(inStream);
		
		ASN1InputStream ais = new ASN1InputStream(certEncoded);
		
		ASN1Sequence seq = ASN1Sequence.getInstance(ais.readObject());
		
		ASN1Sequence tbsSeq = ASN1Sequence.getInstance(seq.getObjectAt(0));
		
		// These bytes are what verify feeds to the Signature, so they must match the signed
		// TBSCertificate exactly.
		tbsCert = tbsSeq.getEncoded();
		
		parseTBSCert(tbsSeq);
		
		ASN1Sequence algSeq = ASN1Sequence.getInstance(seq.getObjectAt(1));
		
		encryptAlg = AlgorithmIdentifier.getInstance(algSeq.getObjectAt(0));
		
		// The outer signatureAlgorithm OID, which is later used directly as the JCA Signature
		// algorithm name.
		sigOID =  encryptAlg.getObjectId().getId();
		
		// The BIT STRING's content bytes, passed unchanged to Signature.verify.
		signature = DERBitString.getInstance(seq.getObjectAt(2)).getBytes();
	}

	public X509Certificate getX509Cert() {
		return x509Cert;
	}

	public X509Extensions getExtensions() {
		return extensions;
	}

	private void parseTBSCert(ASN1Sequence seq) throws IOException{
		// Re-parsed with BouncyCastle so that its accessors can read each field.
		TBSCertificate tbs = TBSCertificate.getInstance(seq.getEncoded());
		sn = tbs.getSerialNumber().getValue();
		issuerSubject = new X500Principal(tbs.getIssuer().getEncoded());
		issuerSubjectStr = tbs.getIssuer().toString();
		subject = new X500Principal(tbs.getSubject().getEncoded());
		subjectStr = tbs.getSubject().toString();
		notBefore = tbs.getStartDate().getDate();
		notAfter = tbs.getEndDate().getDate();
		notBeforeStr = dateFormat.format(notBefore);
		notAfterStr = dateFormat.format(notAfter);
		pubKeyEncoded = tbs.getSubjectPublicKeyInfo().getEncoded();
		// A missing key factory does not fail the whole parse; getPublicKey then returns null.
		try {
			pubk = toPublicKey(pubKeyEncoded);
		} catch (GeneralSecurityException e) {
			// a key algorithm no installed provider knows: only the encoding is kept
		}
		// Without extensions, the extensions field stays null, so getExtensions returns null and
		// crldp stays null.
		if (tbs.getExtensions() != null) {
			extensions = new X509Extensions((org.bouncycastle.asn1.ASN1Sequence) tbs.getExtensions().toASN1Primitive());
			parseExtensions();
		}
	}

	private static java.security.PublicKey toPublicKey(byte[] keyInfo) throws GeneralSecurityException {
		// The algorithm OID doubles as the KeyFactory name, so a provider must register it as an
		// alias; for example, RSA keys are found through 1.2.840.113549.1.1.1.
		String algOid = SubjectPublicKeyInfo.getInstance(keyInfo).getAlgorithm().getAlgorithm().getId();
		return KeyFactory.getInstance(algOid).generatePublic(new X509EncodedKeySpec(keyInfo));
	}

	private void parseExtensions() {
		if (extensions.getExtension(org.bouncycastle.asn1.x509.Extension.cRLDistributionPoints) != null) {
			parseCRLDP();
		}
	}
	
	/**
	 * The first URI among the full names of the CRL distribution points.
	 */
	private void parseCRLDP(){
		X509Extension ext = extensions.getExtension(org.bouncycastle.asn1.x509.Extension.cRLDistributionPoints);
		DistributionPoint[] points = CRLDistPoint.getInstance(ext.getParsedValue()).getDistributionPoints();
		// The crldp == null test in both loop conditions stops the search at the first URI found.
		for (int i = 0; i < points.length && crldp == null; i++) {
			DistributionPointName name = points[i].getDistributionPoint();
			// Points that name the CRL relative to its issuer, or that have no name, give no URI
			// and are skipped.
			if (name == null || name.getType() != DistributionPointName.FULL_NAME) {
				continue;
			}
			GeneralName[] names = GeneralNames.getInstance(name.getName()).getNames();
			for (int j = 0; j < names.length && crldp == null; j++) {
				// Only URI names count; directory and other general names are passed over.
				if (names[j].getTagNo() == GeneralName.uniformResourceIdentifier) {
					crldp = ASN1IA5String.getInstance(names[j].getName()).getString();
				}
			}
		}
	}

	public String getCRLDP(){
		return crldp;
	}

	public String getSubjectDNStr() {
		return subjectStr;
	}

	public String getIssuerDNStr() {
		return issuerSubjectStr;
	}

	public Principal getSubjectDN() {
		return subject;
	}

	@Override
	public java.security.PublicKey getPublicKey() {
		return pubk;
	}

	public byte[] getPublicKeyEncoded() {
		return pubKeyEncoded;
	}

	public BigInteger getSerialNumber() {
		return sn;
	}

	public Principal getIssuerDN() {
		return issuerSubject;
	}

	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException{
		Date now = new Date();
		// Both bounds are inclusive: a certificate is valid from exactly notBefore and still valid
		// at exactly notAfter.
		if (now.after(notAfter)) {
			throw new CertificateExpiredException("certificate expired on " + notAfterStr);
		}
		if (now.before(notBefore)) {
			throw new CertificateNotYetValidException("certificate not valid till " + notBeforeStr);
		}
	}
	
	/**
	 * Reads a DER certificate; a stream that does not hold one gives a CryptoException.
	 */
	public static InfosecCertificate getInstance(InputStream inStream) {
		try {
			return new InfosecCertificate(inStream);
		} catch (Exception e) {
			throw new CryptoException("certificate parse error", e);
		}
	}
	
	public static InfosecCertificate getInstance(X509Certificate x509Cert) {
		InfosecCertificate cert;
		try {
			cert = getInstance(new ByteArrayInputStream(x509Cert.getEncoded()));
		} catch (CertificateEncodingException e) {
			throw new CryptoException("certificate encoding error", e);
		}
		// Kept so that getX509Cert can return the platform object this instance was made from.
		cert.x509Cert = x509Cert;
		return cert;
	}

	public AlgorithmIdentifier getEncryptAlg() {
		return encryptAlg;
	}

	public String getSigAlgOID() {
		return sigOID;
	}

	public byte[] getSignature() {
		return signature;
	}


	public byte[] getTBSCertificate() {
		return tbsCert;
	}

	public Date getNotBefore() {
		return notBefore;
	}

	public String getNotBeforeStr() {
		return notBeforeStr;
	}

	public Date getNotAfter() {
		return notAfter;
	}

	public String getNotAfterStr() {
		return notAfterStr;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Certificate)) {
			return false;
		}
		try {
			// Any Certificate with the same encoded bytes is equal, whatever its class.
			return Arrays.equals(certEncoded, ((Certificate) obj).getEncoded());
		} catch (CertificateEncodingException e) {
			return false;
		}
	}

	@Override
	public byte[] getEncoded() {
		// The internal array itself is returned, so changing it alters later equals results.
		return certEncoded;
	}

	@Override
	public String toString() {
		return "[InfosecCertificate subject: " + subjectStr + ", issuer: " + issuerSubjectStr + ", serial number: "
				+ sn.toString(16) + ", valid from " + notBeforeStr + " to " + notAfterStr + ", signature algorithm: " + sigOID
				+ (crldp == null ? "" : ", CRL distribution point: " + crldp) + "]";
	}

	@Override
	public void verify(java.security.PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchProviderException, SignatureException {
		// A null provider makes verify(key, sigProvider) pick the first provider that offers the
		// algorithm.
		verify(key, (String) null);
	}

	/**
	 * Checks a self-signed certificate against its own key.
	 */
	public void verify() throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException,
			SignatureException {
		verify(pubk);
	}

	/**
	 * Checks the signature over the TBSCertificate with key; sigProvider null takes the first
	 * installed provider of the signature algorithm.
	 */
	@Override
	public void verify(java.security.PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchProviderException, SignatureException {
		// sigOID serves as the algorithm name, so a provider must register the OID as an alias.
		Signature sig = sigProvider == null ? Signature.getInstance(sigOID) : Signature.getInstance(sigOID, sigProvider);
		sig.initVerify(key);
		sig.update(tbsCert);
		if (!sig.verify(signature)) {
			throw new SignatureException("certificate does not verify with supplied key");
		}
	}

	/**
	 * Checks the signature against the issuer's certificate, or, without one, against the issuer's
	 * encoded public key (SubjectPublicKeyInfo). With bool set, also checks the validity window at
	 * date ("yyyy-MM-dd HH:mm:ss"), or at time (ms) when date is null, within interval ms.
	 */
	public void VerifyCert(InfosecCertificate issuer_cert, byte[] issuerpubk, boolean bool, String date, long time, long interval)
			throws GeneralSecurityException, ParseException{
		// issuer_cert wins when it is given; otherwise issuerpubk must be a whole
		// SubjectPublicKeyInfo encoding, because toPublicKey reads its algorithm OID from it.
		verify(issuer_cert != null ? issuer_cert.getPublicKey() : toPublicKey(issuerpubk));
		// time is used only when date is null, and a date string is parsed in the default time
		// zone. A window failure in either direction, too early or too late, is reported as
		// CertificateExpiredException.
		if (bool && !checkCertValidity(date != null ? dateFormat.parse(date).getTime() : time, interval)) {
			throw new CertificateExpiredException("certificate not valid at the given time: " + notBeforeStr + " - " + notAfterStr);
		}
	}

	/**
	 * True when time lies in [notBefore - interval, notAfter + interval].
	 */
	private boolean checkCertValidity(long time, long interval){
		// Example: a notAfter of 12:00:00 with an interval of 60000 ms accepts a time of 12:00:59
		// but rejects 12:01:01.
		return time + interval >= notBefore.getTime() && time - interval <= notAfter.getTime();
	}
	
	public static void main(String[] args) {
	}

}
