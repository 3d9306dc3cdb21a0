/*
 * Runs SoftCryptoImpl's symmetric, RSA, signature, hash and key store calls with a key pair made
 * once through the INFOSEC provider. Each call is checked by a round trip: the output of encrypt,
 * sign or generatePKCS10CSR goes to decrypt, verify or importCAReplay, and the result is compared
 * with the input.
 */
package cn.com.brivotia.netsign.crypto.util;

import cn.com.brivotia.jce.provider.InfosecProvider;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.X509Certificate;

import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SoftCryptoImpl's calls through the INFOSEC provider. */
public class SoftCryptoInfosecTest {
    private static final byte[] DATA = "transfer 100.00 to 6222".getBytes();
    private static KeyPair pair;

    @BeforeClass
    public static void provider() throws Exception {
        Security.addProvider(new InfosecProvider());
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", "INFOSEC");
        gen.initialize(1024);
        pair = gen.generateKeyPair();
    }

    @Test
    public void aesAndTripleDesEncryptThenDecrypt() {
        byte[] aes = SoftCryptoImpl.genSecretKey(SoftCryptoImpl.AES, SoftCryptoImpl.KEY_128);
        // AES is called with a null IV, and the ciphertext must not contain the plaintext word
        // transfer.
        byte[] enc = SoftCryptoImpl.encrypt(SoftCryptoImpl.AES, aes, DATA, null);
        assertFalse(new String(enc).contains("transfer"));
        assertArrayEquals(DATA, SoftCryptoImpl.decrypt(SoftCryptoImpl.AES, aes, enc, null));

        byte[] des = SoftCryptoImpl.genSecretKey(SoftCryptoImpl.TRIPLEDES, SoftCryptoImpl.KEY_192);
        // An 8-byte IV, one DES block, is passed unchanged to both encrypt and decrypt, as CBC
        // needs the same IV both ways.
        byte[] iv = new byte[8];
        enc = SoftCryptoImpl.encrypt(SoftCryptoImpl.TRIPLEDESCBC, des, DATA, iv);
        assertArrayEquals(DATA, SoftCryptoImpl.decrypt(SoftCryptoImpl.TRIPLEDESCBC, des, enc, iv));
    }

    @Test
    public void rsaEncryptThenDecrypt() {
        byte[] enc = SoftCryptoImpl.encryptWithRSAPubkey(pair.getPublic(), DATA);
        assertArrayEquals(DATA, SoftCryptoImpl.decryptWithRSAprivatekey(pair.getPrivate(), enc));
    }

    @Test
    public void signVerifiesAndATamperedMessageFails() {
        byte[] sig = SoftCryptoImpl.sign(pair.getPrivate(), DATA, "SHA1");
        // The five-argument verify names the provider, while the four-argument one below leaves it
        // out.
        assertTrue(SoftCryptoImpl.verify(pair.getPublic(), DATA, sig, "SHA1", "INFOSEC"));
        byte[] tampered = DATA.clone();
        // Flips the low bit of the first byte, so t (0x74) becomes u (0x75) and the signature must
        // no longer match.
        tampered[0] ^= 1;
        assertFalse(SoftCryptoImpl.verify(pair.getPublic(), tampered, sig, "SHA1"));
    }

    @Test
    public void hashIsTheDigest() {
        // The expected hex is the SHA-1 digest of abc.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Hex.toHexString(SoftCryptoImpl.hash("SHA1", "abc".getBytes())));
    }

    @Test
    public void csrGoesIntoTheKeyStoreAndTheCaReplyIsImported() throws Exception {
        File jks = File.createTempFile("csr", ".jks");
        // Only a fresh, unused path is kept, for the key store that generatePKCS10CSR writes.
        jks.delete();
        jks.deleteOnExit();
        String csr = SoftCryptoImpl.generatePKCS10CSR(jks.getPath(), "store", "CN=Client,O=Bank", 1024, "me", "key");
        // The CSR comes back as Base64 text, and decoding it gives the requested public key.
        PublicKey requested = new JcaPKCS10CertificationRequest(Base64.decode(csr)).getPublicKey();

        // The reply certificate carries the requested key and is signed with the class's key pair,
        // which acts as the CA.
        X509Certificate reply = SoftCryptoImpl.generateCert("CN=Bank CA", requested, pair.getPrivate(), "SHA1withRSA");
        SoftCryptoImpl.importCAReplay(reply, jks.getPath(), "store", "me", "key");

        KeyStore ks = KeyStore.getInstance("jks");
        FileInputStream in = new FileInputStream(jks);
        ks.load(in, "store".toCharArray());
        in.close();
        // The imported reply must head the certificate chain of alias me, and the entry must still
        // be a key entry.
        assertEquals(reply, ks.getCertificateChain("me")[0]);
        assertTrue(ks.isKeyEntry("me"));
    }
}
