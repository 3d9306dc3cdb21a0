/*
 * Exercises engines of the INFOSEC provider by algorithm name: RSA key generation, DESede key
 * generation and DESedeWrap, PKIX path validation, and a Multi cert store built over two
 * Collection stores. keys registers the provider and builds a shared root and intermediate CA once
 * per class. issue makes every certificate with Bouncy Castle and SHA256withRSA, so each test only
 * chooses the subject, the issuer name and the signing key.
 */
package cn.com.brivotia.jce.provider;

import cn.com.brivotia.jce.MultiCertStoreParameters;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStore;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The library's own engines, reached by name through the INFOSEC provider. */
public class InfosecProviderTest {
    /**
     * There is one key pair per level of the chain: the root key signs the CA, and the CA's
     * private key signs the user certificates that each test issues.
     */
    private static KeyPair rootKeys, caKeys, userKeys;
    private static X509Certificate root, ca;

    @BeforeClass
    public static void keys() throws Exception {
        // This must come before the getInstance calls below, which ask for the provider by the
        // name INFOSEC.
        Security.addProvider(new InfosecProvider());
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", "INFOSEC");
        gen.initialize(1024);
        rootKeys = gen.generateKeyPair();
        caKeys = gen.generateKeyPair();
        userKeys = gen.generateKeyPair();
        root = issue("CN=Root", "CN=Root", rootKeys.getPublic(), rootKeys.getPrivate(), true);
        // Root is self-issued, while CA names Root as its issuer and is signed with the root key,
        // so root can act as the trust anchor above ca.
        ca = issue("CN=CA", "CN=Root", caKeys.getPublic(), rootKeys.getPrivate(), true);
    }

    private static X509Certificate issue(String subject, String issuer, PublicKey key, PrivateKey signer, boolean isCa) throws Exception {
        // The serial number comes from System.nanoTime. Validity runs from one minute before now
        // (60000 ms) to one hour after (3600000 ms), so a certificate is already valid when it is
        // used.
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(System.nanoTime()),
                new Date(System.currentTimeMillis() - 60000), new Date(System.currentTimeMillis() + 3600000), new X500Name(subject), key);
        // The basic constraints extension is marked critical, and isCa decides whether the
        // certificate may sign others, which PKIX checks for the CA in the path.
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(isCa));
        return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(signer)));
    }

    @Test
    public void desedeWrapUnwrapsTheSameKeyAndRefusesATamperedWrap() throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance("DESede", "INFOSEC");
        SecretKey kek = kg.generateKey();
        SecretKey key = kg.generateKey();
        Cipher wrap = Cipher.getInstance("DESedeWrap", "INFOSEC");
        wrap.init(Cipher.WRAP_MODE, kek);
        byte[] wrapped = wrap.wrap(key);

        Cipher unwrap = Cipher.getInstance("DESedeWrap", "INFOSEC");
        unwrap.init(Cipher.UNWRAP_MODE, kek);
        assertArrayEquals(key.getEncoded(), unwrap.unwrap(wrapped, "DESede", Cipher.SECRET_KEY).getEncoded());

        // Flips the lowest bit of the middle byte. Unwrapping the altered bytes must end in
        // InvalidKeyException instead of yielding a different key.
        wrapped[wrapped.length / 2] ^= 1;
        try {
            unwrap.unwrap(wrapped, "DESede", Cipher.SECRET_KEY);
            fail("a tampered wrap unwrapped");
        } catch (InvalidKeyException expected) {
        }
    }

    @Test
    public void pkixValidatesATwoCertificatePathAndRefusesAWrongIssuer() throws Exception {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        PKIXParameters params = new PKIXParameters(Collections.singleton(new TrustAnchor(root, null)));
        // The test supplies no revocation data for these certificates, so revocation checking is
        // turned off.
        params.setRevocationEnabled(false);
        CertPathValidator validator = CertPathValidator.getInstance("PKIX", "INFOSEC");

        X509Certificate user = issue("CN=User", "CN=CA", userKeys.getPublic(), caKeys.getPrivate(), false);
        // The path is ordered target first: user (issued by CA, signed with the CA key), then ca
        // (issued by Root), which chains to the root anchor. The result's public key is therefore
        // the user's.
        PKIXCertPathValidatorResult result = (PKIXCertPathValidatorResult) validator.validate(cf.generateCertPath(Arrays.asList(user, ca)), params);
        assertEquals(userKeys.getPublic(), result.getPublicKey());

        // This certificate is signed with the right CA key but names CN=Other CA as its issuer, so
        // name chaining to ca fails even though the signature would check.
        X509Certificate stranger = issue("CN=User", "CN=Other CA", userKeys.getPublic(), caKeys.getPrivate(), false);
        try {
            validator.validate(cf.generateCertPath(Arrays.asList(stranger, ca)), params);
            fail("a path with a wrong issuer validated");
        } catch (CertPathValidatorException expected) {
        }
    }

    @Test
    public void multiCertStoreReturnsTheCertificatesOfBothStores() throws Exception {
        CertStore first = CertStore.getInstance("Collection", new CollectionCertStoreParameters(Collections.singleton(root)));
        CertStore second = CertStore.getInstance("Collection", new CollectionCertStoreParameters(Collections.singleton(ca)));
        CertStore multi = CertStore.getInstance("Multi", new MultiCertStoreParameters(Arrays.asList(first, second)), "INFOSEC");
        // An empty X509CertSelector matches every certificate, so the two found are root from the
        // first store and ca from the second.
        Collection found = multi.getCertificates(new X509CertSelector());
        assertEquals(2, found.size());
        assertTrue(found.contains(root) && found.contains(ca));
    }
}
