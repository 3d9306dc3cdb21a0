/*
 * Makes a self-signed RSA certificate, signs content with p7sign with the content embedded, and
 * expects p7verify to return exactly that content.
 */
package cn.com.brivotia.netsign.crypto.util;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import com.symetor.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;

/** A PKCS#7 signature made with a self-signed certificate verifies and gives back the content. */
@RunWith(RobolectricTestRunner.class)
public class SoftCryptoImplTest {
    @BeforeClass
    public static void server() throws Exception {
        // The server is started once for the class, before any test runs.
        StandInServer.start();
    }

    @Test
    public void p7SignThenVerify() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        X509Certificate cert = SoftCryptoImpl.generateCert("CN=test,O=bank", pair.getPublic(), pair.getPrivate(), "SHA1withRSA");
        byte[] content = "payment 12.50".getBytes("UTF-8");
        // The true flag embeds the content in the PKCS#7 structure, so p7verify can return it
        // without being given it.
        byte[] p7 = SoftCryptoImpl.p7sign(pair.getPrivate(), new Certificate[] { cert }, content, true);
        assertArrayEquals(content, SoftCryptoImpl.p7verify(p7));
    }
}
