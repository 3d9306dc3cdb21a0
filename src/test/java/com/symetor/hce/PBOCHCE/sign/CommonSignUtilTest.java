/*
 * Checks that CommonSignUtil.getCertificateSign returns Base64 text of a PKCS#7 ContentInfo whose
 * SignedData is signed by the key of the certificate it carries. The bytes are decoded and parsed
 * with Bouncy Castle's ASN.1 classes, and the same bytes are read again by the JDK's
 * CertificateFactory. The signer's issuer and serial number are then matched against that
 * certificate. Finally its encrypted digest is opened with the certificate's public key, and the
 * DigestInfo inside must name the digest algorithm that the SignerInfo declares.
 */
package com.symetor.hce.PBOCHCE.sign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.symetor.standin.StandInServer;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.util.encoders.Base64;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * getCertificateSign wraps the signature it holds (SHA1withRSA by the built-in certificate's key) in a
 * detached PKCS#7 SignedData together with that certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonSignUtilTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void signatureIsThePkcs7OfTheBuiltInCertificate() throws Exception {
        // The argument is passed as it stands; the test checks only the structure and the
        // signature, never which bytes were signed. The returned text is Base64, and decoding it
        // gives DER bytes.
        byte[] p7 = Base64.decode(CommonSignUtil.getCertificateSign("PFRYPjwvVFg+"));

        ContentInfo info = ContentInfo.getInstance(ASN1Sequence.fromByteArray(p7));
        assertEquals(PKCSObjectIdentifiers.signedData, info.getContentType());
        // Only the inner content type is asserted to be data; whether the content itself is
        // present is not checked.
        SignedData signedData = SignedData.getInstance(info.getContent());
        assertEquals(PKCSObjectIdentifiers.data, signedData.getContentInfo().getContentType());
        // Only the first SignerInfo is examined; getObjectAt(0) throws if the set is empty.
        SignerInfo signer = SignerInfo.getInstance(signedData.getSignerInfos().getObjectAt(0));
        // the JDK's own PKCS#7 reader finds the certificate
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificates(new ByteArrayInputStream(p7)).iterator().next();

        // the signer is named by the certificate's issuer and serial number
        IssuerAndSerialNumber sid = signer.getIssuerAndSerialNumber();
        // Encoded DER bytes are compared rather than string forms, so two spellings of the same
        // distinguished name cannot make the check pass or fail.
        assertArrayEquals(cert.getIssuerX500Principal().getEncoded(), sid.getName().getEncoded());
        assertEquals(cert.getSerialNumber(), sid.getCertificateSerialNumber().getValue());
        // the encrypted digest opens with the certificate's public key to a SHA-1 DigestInfo
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Decrypting with the public key under PKCS#1 v1.5 padding removes the block-type-1
        // padding of an RSA signature. If the key does not match, doFinal throws instead of
        // returning a DigestInfo.
        rsa.init(Cipher.DECRYPT_MODE, cert.getPublicKey());
        DigestInfo digest = DigestInfo.getInstance(rsa.doFinal(signer.getEncryptedDigest().getOctets()));
        // The algorithm sealed inside the signature must equal the one the SignerInfo declares,
        // and the next line pins it to the SHA-1 identifier.
        assertEquals(signer.getDigestAlgorithm().getAlgorithm(), digest.getAlgorithmId().getAlgorithm());
        assertEquals("1.3.14.3.2.26", digest.getAlgorithmId().getAlgorithm().getId());
    }
}
