/*
 * Drives the crypto library from main. init registers the INFOSEC provider, loads
 * config/algorithm.xml in hard mode, and fills the static keys, certificate, data and IV that test
 * and the static test1 both read, so init must run first. test walks the algorithm tables,
 * ciphers, RSA, signatures, PKCS#7 and a keystore CSR round trip, and any exception ends the run.
 * test1 builds and parses a certificate, a CRL and a PKCS#7 message in three separate try blocks,
 * so a failure in one is printed and the next still runs.
 */
package cn.com.brivotia.netsign.crypto.test;

import cn.com.brivotia.jce.PKCS7SignedDataFX;
import cn.com.brivotia.jce.provider.InfosecProvider;
import cn.com.brivotia.jce.provider.X509CRLObjectFX;
import cn.com.brivotia.netsign.asn1.x509.CRLGererater;
import cn.com.brivotia.netsign.asn1.x509.CRLParameters;
import cn.com.brivotia.netsign.asn1.x509.CertificateGenerater;
import cn.com.brivotia.netsign.asn1.x509.CertificateParameters;
import cn.com.brivotia.netsign.asn1.x509.FX509CRL;
import cn.com.brivotia.netsign.asn1.x509.FX509Certificate;
import cn.com.brivotia.netsign.asn1.x509.InfosecCertificate;
import cn.com.brivotia.netsign.asn1.x509.PublicKey;
import cn.com.brivotia.netsign.asn1.x509.RevokedCertificate;
import cn.com.brivotia.netsign.crypto.util.AlgorithmUtil;
import cn.com.brivotia.netsign.crypto.util.SoftCryptoImpl;

import com.edog.ELibrary;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import lombok.SneakyThrows;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * Runs each call of the crypto library once through the INFOSEC provider and prints what it returns.
 */
public class Test implements Tester {
	public URL u = null;

	private static final String DN = "CN=Test,O=INFOSEC,C=CN";
	private static final String SHA1_WITH_RSA_OID = "1.2.840.113549.1.1.5";
	/**
	 * Static, so the static test1 can read what the instance method init sets.
	 */
	private static KeyPair keyPair;
	private static KeyPair caKeyPair;
	private static X509Certificate cert;
	private static byte[] data;
	private static byte[] iv;
	
	static {
		ELibrary.getLibrary().i1("ODQw");
	}

	public static void main(String[] args) {
		Test t = new Test();
		t.init();
		t.test();
		// Runs only if test returns normally, since test rethrows any exception.
		test1();
	}
	
	@Override
	@SneakyThrows
	public void init(){
		Security.addProvider(new InfosecProvider());
		u = new File("config/algorithm.xml").toURI().toURL();
		// The URL is turned back into a file path relative to the working directory, and the
		// file's root mode must be "hard" or initialize throws.
		AlgorithmUtil.initialize(new File(u.toURI()).getPath(), "hard");
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "INFOSEC");
		kpg.initialize(1024);
		keyPair = kpg.generateKeyPair();
		// A second key pair, used only to sign the CA reply in test.
		caKeyPair = kpg.generateKeyPair();
		// Self-signed: the subject's own private key signs its certificate.
		cert = SoftCryptoImpl.generateCert(DN, keyPair.getPublic(), keyPair.getPrivate(), "SHA1withRSA");
		data = "INFOSEC test data 0123456789".getBytes("UTF-8");
		// Eight bytes, the DES block size that TRIPLEDESCBC needs.
		iv = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 };
	}
	
	/**
	 * Byte arrays print as hex through Utils; anything else, exceptions included, prints through
	 * its toString.
	 */
	private static void print(String call, Object result) {
		System.out.print(call + ":");
		if (result instanceof byte[]) {
			Utils.printByteArray((byte[]) result, System.out);
		} else {
			System.out.println(" " + result);
		}
	}

	private static void test1(){
		try {
			CertificateParameters cp = new CertificateParameters();
			cp.setSignatureAlgOid(SHA1_WITH_RSA_OID);
			cp.setSerailNumber(BigInteger.valueOf(1000));
			cp.setNotBefore(new Date());
			// One day ahead: 24 × 3600 × 1000 = 86,400,000 ms, computed as long.
			cp.setNotAfter(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
			cp.setIssuer(DN);
			cp.setSubject(DN);
			PublicKey pk = new PublicKey();
			// Splits the X.509-encoded public key into its algorithm OID and raw key bits, which
			// PublicKey takes separately.
			SubjectPublicKeyInfo spki = SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded());
			pk.setKeyAlgOid(spki.getAlgorithm().getAlgorithm().getId());
			pk.setKeyLength(1024);
			pk.setKey(spki.getPublicKeyData().getBytes());
			cp.setSubjectKeyInfo(pk);
			CertificateGenerater cg = new CertificateGenerater(cp);
			// The to-be-signed part is built first because its bytes are what gets signed before
			// generateCertificate assembles the whole.
			byte[] tbs = cg.generateTBSCertificate();
			print("CertificateGenerater.generateTBSCertificate", tbs);
			cg.setSignature(SoftCryptoImpl.sign(keyPair.getPrivate(), tbs, "SHA1"));
			byte[] der = cg.generateCertificate();
			print("CertificateGenerater.generateCertificate", der);

			InfosecCertificate ic = InfosecCertificate.getInstance(new ByteArrayInputStream(der));
			print("InfosecCertificate.getInstance", ic);
			// Throws if the signature does not match, and the catch below prints that instead of
			// "ok".
			ic.verify(keyPair.getPublic());
			print("InfosecCertificate.verify", "ok");
			FX509Certificate fx = new FX509Certificate();
			fx.parse(der, 0, der.length);
			// getSubject gives an offset and length into der, so the raw subject bytes are copied
			// out of it.
			print("FX509Certificate.parse subject", Arrays.copyOfRange(der, fx.getSubject().offset, fx.getSubject().offset + fx.getSubject().length));
		} catch (Exception e) {
			print("certificate generate/parse failed", e);
		}
		try {
			CRLParameters lp = new CRLParameters();
			lp.setSignatureAlgOid(SHA1_WITH_RSA_OID);
			lp.setIssuer(DN);
			lp.setThisUpdate(new Date());
			lp.setNextUpdate(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
			RevokedCertificate rc = new RevokedCertificate();
			// Lists the serial of the certificate from init, so isRevoked below is asked about a
			// serial present in the CRL.
			rc.setRevokedSerialNumber(cert.getSerialNumber());
			rc.setRevokedTime(new Date());
			ArrayList revoked = new ArrayList();
			revoked.add(rc);
			lp.setRevokedCertificates(revoked);
			CRLGererater lg = new CRLGererater(lp);
			byte[] tbs = lg.generateTBSCRL();
			print("CRLGererater.generateTBSCRL", tbs);
			lg.setSignature(SoftCryptoImpl.sign(keyPair.getPrivate(), tbs, "SHA1"));
			byte[] crl = lg.generateCRL();
			print("CRLGererater.generateCRL", crl);

			FX509CRL fxCrl = new FX509CRL();
			fxCrl.parse(crl, 0, crl.length);
			print("FX509CRL.getRevokedCertificateSNs", fxCrl.getRevokedCertificateSNs().size());
			X509CRLObjectFX crlObject = new X509CRLObjectFX(crl);
			print("X509CRLObjectFX.isRevoked", crlObject.isRevoked(cert));
		} catch (Exception e) {
			print("CRL generate/parse failed", e);
		}
		try {
			// True embeds the content, since the call with false is labelled detached in test.
			byte[] p7 = SoftCryptoImpl.p7sign(keyPair.getPrivate(), new Certificate[] { cert }, data, true);
			PKCS7SignedDataFX fx7 = new PKCS7SignedDataFX(p7);
			byte[] content = fx7.getContentData();
			print("PKCS7SignedDataFX.getContentData", content);
			// The embedded content is fed back through update before verify checks the signature
			// over it.
			fx7.update(content, 0, content.length);
			print("PKCS7SignedDataFX.verify", fx7.verify());
		} catch (Exception e) {
			print("PKCS7SignedDataFX failed", e);
		}
	}
	
	@Override
	@SneakyThrows
	public void test(){
		// Names come from the HashMap keys filled by initialize, so their order is not fixed.
		print("AlgorithmUtil.getDigestAlgNames", Arrays.asList(AlgorithmUtil.getDigestAlgNames()));
		print("AlgorithmUtil.getSymmetricalAlgNames", Arrays.asList(AlgorithmUtil.getSymmetricalAlgNames()));
		print("SoftCryptoImpl.getDesc(TRIPLEDESCBC)", SoftCryptoImpl.getDesc(SoftCryptoImpl.TRIPLEDESCBC));
		print("SoftCryptoImpl.hash(SHA1)", SoftCryptoImpl.hash("SHA1", data));

		byte[] aesKey = SoftCryptoImpl.genSecretKey(SoftCryptoImpl.AES, SoftCryptoImpl.KEY_128);
		print("SoftCryptoImpl.genSecretKey(AES)", aesKey);
		// AES runs here with a null IV, while TRIPLEDESCBC below takes the eight-byte iv.
		byte[] enc = SoftCryptoImpl.encrypt(SoftCryptoImpl.AES, aesKey, data, null);
		print("SoftCryptoImpl.encrypt(AES)", enc);
		print("SoftCryptoImpl.decrypt(AES)", new String(SoftCryptoImpl.decrypt(SoftCryptoImpl.AES, aesKey, enc, null), "UTF-8"));
		// The key is generated for TRIPLEDES at 192 bits and then used by the CBC variant.
		byte[] desKey = SoftCryptoImpl.genSecretKey(SoftCryptoImpl.TRIPLEDES, SoftCryptoImpl.KEY_192);
		enc = SoftCryptoImpl.encrypt(SoftCryptoImpl.TRIPLEDESCBC, desKey, data, iv);
		print("SoftCryptoImpl.encrypt(TRIPLEDESCBC)", enc);
		print("SoftCryptoImpl.decrypt(TRIPLEDESCBC)", new String(SoftCryptoImpl.decrypt(SoftCryptoImpl.TRIPLEDESCBC, desKey, enc, iv), "UTF-8"));

		enc = SoftCryptoImpl.encryptWithRSAPubkey(keyPair.getPublic(), data);
		print("SoftCryptoImpl.encryptWithRSAPubkey", enc);
		print("SoftCryptoImpl.decryptWithRSAprivatekey", new String(SoftCryptoImpl.decryptWithRSAprivatekey(keyPair.getPrivate(), enc), "UTF-8"));

		byte[] sig = SoftCryptoImpl.sign(keyPair.getPrivate(), data, "SHA1", "INFOSEC");
		print("SoftCryptoImpl.sign(SHA1, INFOSEC)", sig);
		print("SoftCryptoImpl.verify(SHA1, INFOSEC)", SoftCryptoImpl.verify(keyPair.getPublic(), data, sig, "SHA1", "INFOSEC"));
		sig = SoftCryptoImpl.sign(keyPair.getPrivate(), data, "SHA256");
		print("SoftCryptoImpl.sign(SHA256)", sig);
		print("SoftCryptoImpl.verify(SHA256)", SoftCryptoImpl.verify(keyPair.getPublic(), data, sig, "SHA256"));

		// This overload takes the encoded private key; the detached call below passes the
		// PrivateKey object.
		byte[] p7 = SoftCryptoImpl.p7sign(keyPair.getPrivate().getEncoded(), new Certificate[] { cert }, data, true);
		print("SoftCryptoImpl.p7sign", p7);
		print("SoftCryptoImpl.p7verify", new String(SoftCryptoImpl.p7verify(p7), "UTF-8"));
		print("SoftCryptoImpl.p7sign(detached)", SoftCryptoImpl.p7sign(keyPair.getPrivate(), new Certificate[] { cert }, data, false));
		print("SoftCryptoImpl.generateCert", cert.getSubjectX500Principal());

		File jks = File.createTempFile("infosec", ".jks");
		// Deleted at once so only an unused path remains; the keystore is loaded from it
		// afterwards, so generatePKCS10CSR must create it there.
		jks.delete();
		String csr = SoftCryptoImpl.generatePKCS10CSR(jks.getPath(), "storepass", DN, SoftCryptoImpl.KEY_1024, "test", "keypass");
		print("SoftCryptoImpl.generatePKCS10CSR", csr);
		KeyStore ks = KeyStore.getInstance("jks");
		FileInputStream in = new FileInputStream(jks);
		// Loaded to read the public key that the CSR call stored under alias test.
		ks.load(in, "storepass".toCharArray());
		in.close();
		// The CA's reply: a certificate for the requested key, signed by the CA.
		X509Certificate reply = SoftCryptoImpl.generateCert("CN=Test CA,O=INFOSEC,C=CN", ks.getCertificate("test").getPublicKey(), caKeyPair.getPrivate(), "SHA1withRSA");
		// importCAReplay writes to the file, so the keystore is reloaded to see the new
		// certificate.
		SoftCryptoImpl.importCAReplay(reply, jks.getPath(), "storepass", "test", "keypass");
		in = new FileInputStream(jks);
		ks.load(in, "storepass".toCharArray());
		in.close();
		// Prints the issuer of the certificate now stored under test, which shows whether the
		// reply was taken in.
		print("SoftCryptoImpl.importCAReplay", ((X509Certificate) ks.getCertificate("test")).getIssuerX500Principal());
		jks.delete();
	}
}
