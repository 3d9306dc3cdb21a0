/*
 * Signs content detached with SoftCryptoImpl.p7sign under a freshly made self-signed RSA
 * certificate, then parses the result with PKCS7SignedDataFX. The parser holds no content, so the
 * test feeds the content through update before verify. It calls reset between the two checks so
 * that the altered text is hashed on its own.
 */
package cn.com.brivotia.jce;

import cn.com.brivotia.jce.provider.InfosecProvider;
import cn.com.brivotia.netsign.crypto.util.SoftCryptoImpl;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A detached PKCS#7 signature checked by the fast parser against the content given apart. */
public class PKCS7SignedDataFXTest {
    @BeforeClass
    public static void provider() {
        // as the library's users do (SoftCryptoImpl.main): its provider answers "INFOSEC"
        Security.addProvider(new InfosecProvider());
    }

    @Test
    public void detachedSignatureVerifiesWithItsContentOnly() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        X509Certificate cert = SoftCryptoImpl.generateCert("CN=signer,O=bank", pair.getPublic(), pair.getPrivate(), "SHA1withRSA");
        byte[] content = "transfer 100.00 to 6222".getBytes("UTF-8");
        byte[] other = "transfer 900.00 to 6222".getBytes("UTF-8");

        // The false flag gives a signature without embedded content, which is why getContentData
        // is null on the next line.
        PKCS7SignedDataFX p7 = new PKCS7SignedDataFX(SoftCryptoImpl.p7sign(pair.getPrivate(), new Certificate[] { cert }, content, false));
        assertNull(p7.getContentData());
        assertEquals(cert, p7.getSigningCertificate());
        assertEquals("SHA1", p7.getDigestAlgorithm());
        p7.update(content, 0, content.length);
        assertTrue(p7.verify());
        // Without reset, the altered bytes would be hashed after the first content rather than in
        // its place.
        p7.reset();
        p7.update(other, 0, other.length);
        assertFalse(p7.verify());
    }
}
