/*
 * Signs caller data with an RSA key from an embedded PKCS12 store and returns it as Base64 PKCS#7
 * signed data. AttachedSign and DetachedSign both call Sign and differ only in whether the
 * generator leaves the signed content out of the message. main signs a sample JSON request and
 * prints the result.
 */
package com.symetor.hce.PBOCHCE.sign;

import com.symetor.hce.PBOCHCE.util.Base64;
import com.edog.ELibrary;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class CommonSignUtil1 {

	private String CertFile = "91393761S.pfx";
	private String CertAlias = "1192E4F5-31F2-49ca-AF11-31A15BC82852";

	private String keystoreType = "PKCS12";

	static {
		ELibrary.getLibrary().i1("MTE5Mw==");
	}

	public static void main(String[] args) {
		try {
			CommonSignUtil1 ch = new CommonSignUtil1();

			StringBuilder sb = new StringBuilder();
			sb.append("{\"tradeCode\":\"gps00015\",\"trxreqBuf\":{\"locations\":[{\"coordtype\":\"wgs84\",\"altitude\":\"33.33\",\"longitude\":\"33.333\",\"latitude\":\"33.3333\"}]}}");
		String s = ch.AttachedSign(sb.toString().getBytes("UTF-8"), "<KEYSTORE_PASSWORD>");
		System.out.println("-------------------" + s);
		// The decoded output is split on blank lines and parts 1 and 3 are printed; a result with
		// fewer than two parts throws, and the outer catch prints that exception.
		String[] aa = new String(Base64.decode(s.getBytes("UTF-8"))).split(
				"\\n\\n");
		System.out.println("------------------------" + Arrays.toString(aa));
		System.out.println(new String(Base64.decode(aa[1])));

		if (null != aa && aa.length > 3) {
			System.out.println(new String(Base64.decode(aa[3])));
		}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String AttachedSign(byte[] clear, String password) {
		return Sign(clear, password, false);
	}

	public String DetachedSign(byte[] clear, String password) {
		return Sign(clear, password, true);
	}

	/**
	 * Any exception, such as a wrong key password or a missing alias, is printed and turned into a
	 * null return.
	 */
	private String Sign(byte[] clear, String password, boolean isDetached) {

		try {
			KeyStore pfx = null;
			pfx = KeyStore.getInstance(keystoreType);


			byte[]   bb =  Base64.decode("<PKCS12_KEYSTORE_BASE64_1>");
			ByteArrayInputStream fis = new ByteArrayInputStream(bb);
			pfx.load(fis, "<KEYSTORE_PASSWORD>".toCharArray());
			fis.close();

            byte[]   cc =  Base64.decode("<PKCS12_KEYSTORE_BASE64_2>");
            
			// KeyStore.load re-initializes the store, so the key and certificate below come from
			// this second store, not the first.
			pfx.load(new ByteArrayInputStream(cc), "<KEYSTORE_PASSWORD>".toCharArray());

			// Extract Private Key from the PFX file.
			PrivateKey priv = (PrivateKey) pfx.getKey(CertAlias,password.toCharArray());
			Certificate cert = pfx.getCertificate(CertAlias);
			PKCS7SignedData signedData = new PKCS7SignedData();
			signedData.setDigestAlgOid("1.3.14.3.2.26");
			signedData.setDigestEncryptionAlgOid("1.2.840.113549.1.1.1");
			signedData.setSignCertIssuerSubjectDer(((X509Certificate) cert)
					.getIssuerX500Principal().getEncoded());
			signedData.setSignCertSN(((X509Certificate) cert)
					.getSerialNumber());

			Signature signature = null;
			// SHA1withRSA hashes and signs everything passed to update, so the signature covers
			// exactly the clear bytes.
			signature = Signature.getInstance("SHA1withRSA");

			signature.initSign(priv);
			signature.update(clear);

			byte[] output = null;

			// The clear bytes are kept as the message content; whether they appear in the output
			// depends on setDataDetached below.
			signedData.setEUncodingInfo(clear);
			output = signature.sign();

			signedData.setSignature(output);

			signedData.setCerts(new Certificate[] { cert });// required
			PKCS7SignedDataGenerater pkcs7SignedDataGenerater = new PKCS7SignedDataGenerater(
					signedData);
			pkcs7SignedDataGenerater.setDataDetached(isDetached);
			output = pkcs7SignedDataGenerater.generatePKCS7SignedData();
			return new String(Base64.encode(output));
		} catch (Exception ex) {

			ex.printStackTrace();
			return null;
		}
	}
}
