/*
 * Wraps a fixed signature and certificate into a Base64 PKCS#7 signed-data message. The static
 * block registers the BouncyCastle provider so the "BC" lookups succeed. getCertificateSign parses
 * an embedded certificate and passes it to SignSD with an embedded signature value. SignSD fills a
 * PKCS7SignedData with the algorithm OIDs, issuer name, serial number, signature and certificate,
 * then has PKCS7SignedDataGenerater encode it.
 */
package com.symetor.hce.PBOCHCE.sign;

import com.symetor.hce.PBOCHCE.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CommonSignUtil {

	static {
		// Without BC registered, getInstance("X.509", "BC") throws NoSuchProviderException, which
		// getCertificateSign declares; the null check keeps the provider from being added twice.
		if (Security.getProvider("BC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	public static String getCertificateSign(String Clear)
			throws NoSuchProviderException {
		X509Certificate cert = null;
		try {
			InputStream bis = new ByteArrayInputStream(Utils.getByteArray("308202D63082023FA00302010202040BBE628E300D06092A864886F70D010105050030818C310B300906035504061302434E310C300A060355040A130343434231143012060355040B130B4343425F4E657462616E6B310B300906035504081302424A311430120603550403130B43434220434120524F4F543111300F060355040713085869204368656E673123302106092A864886F70D010901161463612F7A682F636362406363622E636F6D2E636E301E170D3133303930353139313735375A170D3138303930353233313735375A304231123010060355040313093931333933373631533111300F060355040B0C084E45545F42414E4B310C300A060355040A1303434342310B300906035504061302434E30819F300D06092A864886F70D010101050003818D0030818902818100A7E9078F8BC4A3B39E54D88F2529A7FDDA4162DCE5719B873C7BA1CD026D1F0982FB473D08DAB6B8CE372D7E56A2106D8A82FE894B6713DF66C828B30AA78B9D0AAB867D3E01B671555516198E4933B88C12A3516769E205675A08062A9D3A32C545BB9D73B908CBBA3508DE4DC4979A45A6957FBBDED602A8BE252A69FEF4D50203010001A3818D30818A301106096086480186F84201010404030205A0301F0603551D230418301680140DFFDA82A5327EF2785BD746F599D17C2770182F30090603551D1304023000300B0603551D0F0404030206C0301D0603551D0E041604143655CC2112E72EF847C823A0BA0BC1F04957912A301D0603551D250416301406082B0601050507030206082B06010505070304300D06092A864886F70D0101050500038181004FC16F9A124BB6A586C473EC80DD82F018687C1125A26522E281DC1F06B8DA8E9F5CA6AC4A5DC8B1A36888C81227904F94767C7CF43A279AD461F5F948ABE286A98CA138424E197F2589EFB434AA5E16590C9BBB9C5950F52DEF6380DE97A20023D327EAAB20D02E609C2C3FD7C62417EFBC68814C7EE6345FAD241106341DDB"));
			CertificateFactory cf = CertificateFactory.getInstance("X.509",
					"BC");
			CertPath cp = cf.generateCertPath(bis, "PKCS7"); // "PKCS7"是编码名称，用于让cf识别该证书编码格式
			// 证书路径
			// Generates a CertPath object and initializes it with
			// the data read from the InputStream in.
			List list = cp.getCertificates();
			// Returns the list of certificates in this
			// certification path. The List returned must be immutable and
			// thread-safe.
			cert = (X509Certificate) list.get(0); // 提取证书路径的第一个证书（用户）
		} catch (CertificateException e) {
			// A CertificateException is only logged, which leaves cert null for the SignSD call
			// below.
			e.printStackTrace();
		}
		return SignSD(Utils.getByteArray("2695882C9FD6F99104C32039396B6437D06B2104AFC4A3D93C4F35DA2D3FFCC3132225A97AFA92ADB48EBF408A2D7BE9DF4939E0499FF982A343D60892864945FD345CADBA28EA5B31E29D3584CA5711812A563095149E6A2FF183FECCAF84BE8A9598BC34DA2F31172F7DF1809FBA7C1059F8B23326AC2FEB696317A906278D"),cert,false);
	}

	/**
	 * Returns the Base64 text of the encoded message, or, when encoding fails, an error string
	 * made of an eight-digit code followed by the exception message. Nothing is thrown for these
	 * two failures, so callers must tell the two results apart by their content.
	 */
	public static String SignSD(byte[] signature, X509Certificate cert,
                                boolean flag) {
		PKCS7SignedData signedData = new PKCS7SignedData();
		signedData.setDigestAlgOid("1.3.14.3.2.26");
		signedData.setDigestEncryptionAlgOid("1.2.840.113549.1.1.1");
		// The issuer's DER name together with the serial number identifies the signer certificate
		// inside the message.
		signedData.setSignCertIssuerSubjectDer(cert.getIssuerX500Principal()
				.getEncoded());
		signedData.setSignCertSN(cert.getSerialNumber());
		signedData.setSignature(signature);
		signedData.setCerts(new java.security.cert.Certificate[] { cert });
		PKCS7SignedDataGenerater pkcs7SignedDataGenerater = new PKCS7SignedDataGenerater(
				signedData);
		byte[] pkcs7cert = null;
		String output = null;
		try {
			pkcs7cert = pkcs7SignedDataGenerater.generatePKCS7SignedData();
		} catch (CertificateEncodingException e) {
			output = "20009001" + e.getMessage();
			return output;
		} catch (IOException e) {
			output = "20009002" + e.getMessage();
			return output;
		}
		// Base64 turns the DER bytes into text that can be returned as a String.
		output = new String(Base64.encode(pkcs7cert)).toString();
		return output;
	}

}
