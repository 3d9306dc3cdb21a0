/*
 * Static wrappers around JCE for RSA signing and verifying, PKCS#7 signed data, symmetric and RSA
 * encryption, hashing, and JKS key store handling. Every failure comes back as a CryptoException,
 * and @SneakyThrows lets checked exceptions leave methods that declare none. Integer algorithm
 * codes go through getDesc to become the names used by encrypt, decrypt, genSecretKey and
 * generatePKCS10CSR. SM2 public keys are verified through native SDFJNI calls instead of JCE. For
 * key stores, generatePKCS10CSR stores a new RSA key under an alias with a self-signed placeholder
 * certificate and returns a CSR, and importCAReplay later swaps in the returned certificate; most
 * lookups need the INFOSEC provider registered first, as main does.
 */
package cn.com.brivotia.netsign.crypto.util;

import cn.com.brivotia.asn1.x509.X509Name;
import cn.com.brivotia.jce.PKCS7SignedData;
import cn.com.brivotia.jce.X509V1CertificateGenerator;
import cn.com.brivotia.jce.provider.InfosecProvider;
import cn.com.brivotia.jce.provider.JCESM2PublicKey;
import cn.com.brivotia.netsign.base.util.Utils;
import cn.com.brivotia.netsign.crypto.exception.CryptoException;
import cn.com.brivotia.oscca.SDFJNI;
import cn.com.brivotia.oscca.sm2.SM2PublicKey;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

/**
 * Holds no state; every member is static, so the methods share only the algorithm code constants.
 */
public class SoftCryptoImpl
{

    /**
     * Bit lengths that callers can pass as keySize to genSecretKey or keyLength to
     * generatePKCS10CSR; getDesc does not accept them as algorithm codes.
     */
    public static final int KEY_128 = 128;
    public static final int KEY_192 = 192;
    public static final int KEY_256 = 256;
    public static final int KEY_512 = 512;
    public static final int KEY_1024 = 1024;
    public static final int KEY_2048 = 2048;
    public static final int KEY_4096 = 4096;
    /**
     * Algorithm codes resolved by getDesc; all ten codes here and below have distinct values, so
     * at most one branch of its if-chain matches.
     */
    public static final int SHA1 = 100;
    public static final int MD5 = 101;
    public static final int MD2 = 102;
    public static final int AES = 300;
    public static final int TRIPLEDESCBC = 301;
    public static final int TRIPLEDES = 501;
    /**
     * Also resolved by getDesc; RC4 additionally makes encrypt and decrypt ignore any IV.
     */
    public static int SHA1_WITH_RSA = 200;
    public static int RC4 = 302;
    public static int RSA = 400;
    public static int RSAKeyPair = 500;

    /**
     * Private so the class is never instantiated.
     */
    private SoftCryptoImpl()
    {

    }

    /**
     * Builds the name "<hashalg>withRSA", so "SHA256" becomes "SHA256withRSA", and looks it up in
     * the provider named by pro; the hashing happens inside Signature.
     */
    @SneakyThrows
    public static byte[] sign(PrivateKey prikey, byte[] message, String hashalg, String pro)
    {
        Signature signature;
        try
        {
            // An unknown algorithm or provider name fails here and is wrapped in a
            // CryptoException.
            signature = Signature.getInstance(getSignatureAlgorithm(hashalg, "RSA"), pro);
        } catch (Throwable t)
        {
            throw new CryptoException("Sign Error :" + t.toString(), t);
        }
        if (signature == null)
            throw new CryptoException("Sign Error:" + "Signature generator fail");
        try
        {
            byte[] sig;
            signature.initSign(prikey);
            // A null message fails on message.length and is reported as a CryptoException by the
            // catch below.
            signature.update(message, 0, message.length);
            sig = signature.sign();
            return sig;
        } catch (CryptoException e)
        {
            throw e;
        } catch (Throwable t)
        {
            throw new CryptoException("Sign Error :" + t.toString(), t);
        }
    }

    /**
     * Same steps as the four-argument sign, but the provider is always INFOSEC.
     */
    @SneakyThrows
    public static byte[] sign(PrivateKey prikey, byte[] message, String srcAlgorithm)
    {
        Signature signature;
        try
        {
            signature = Signature.getInstance(getSignatureAlgorithm(srcAlgorithm, "RSA"), "INFOSEC");
        } catch (Throwable t)
        {
            throw new CryptoException("Sign Error :" + t.toString(), t);
        }
        if (signature == null)
            throw new CryptoException("Sign Error:" + "Signature generator fail");
        try
        {
            byte[] sig;
            signature.initSign(prikey);
            signature.update(message, 0, message.length);
            sig = signature.sign();
            return sig;
        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("Sign Error :" + t.toString(), t);
        }
    }

    /**
     * Accepts only PKCS#8 PrivateKeyInfo bytes; any other encoding makes generatePrivate throw,
     * which is reported under the p7Sign prefix because p7sign is the caller.
     */
    private static PrivateKey getPrivateKey(String sourceAlgorithm, byte[] priKey) throws CryptoException
    {
        PrivateKey prikey;

        try
        {
            PKCS8EncodedKeySpec pks8key = new PKCS8EncodedKeySpec(priKey);
            KeyFactory keyFactory = KeyFactory.getInstance(sourceAlgorithm, "INFOSEC");

            prikey = keyFactory.generatePrivate(pks8key);
        } catch (Throwable t)
        {

            throw new CryptoException("p7Sign Error:"
                    + "Can not convert PrivateKey(Not PrivateKeyInfo) bytearray to Privatekey object :" + t.toString(), t);
        }
        return prikey;
    }

    /**
     * SM2 keys go to the native verifier, which gets hashalg and an ID from Utils.getOSCCApucID(2,
     * null); other keys use "<hashalg>withRSA". sourceAlgorithm is passed as the provider argument
     * of getInstance, so it must be a provider name.
     */
    @SneakyThrows
    public static boolean verify(PublicKey pubkey, byte[] message, byte[] sig, String hashalg, String sourceAlgorithm)
    {
        Signature signature = null;

        try
        {
            // The Cipher is only used for getAlgorithm(), which returns its transformation "RSA",
            // so the signature name ends up as hashalg + "withRSA".
            Cipher cipher = null;
            // SM2PublicKey is tested before JCESM2PublicKey; the JCE variant is passed as its
            // encoded bytes. Either branch returns at once and skips Signature.
            if (pubkey instanceof SM2PublicKey)
                return SDFJNI.SM2VierifyWithExternalKey(message, hashalg, sig, (SM2PublicKey) pubkey, Utils.getOSCCApucID(2, null));
            else if (pubkey instanceof JCESM2PublicKey)
                return SDFJNI.SM2VierifyWithExternalKey(message, hashalg, sig, ((JCESM2PublicKey) pubkey).getEncoded(), Utils.getOSCCApucID(2, null));
            else
                cipher = Cipher.getInstance("RSA");

            signature = Signature.getInstance(getSignatureAlgorithm(hashalg, cipher.getAlgorithm()), sourceAlgorithm);

            if (signature == null)
                throw new CryptoException("Verify Error:" + "Signature generator fail");

        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("Verify Error :" + t.toString(), t);
        }

        try
        {
            // A key type the chosen provider does not accept throws here and is wrapped below.
            signature.initVerify(pubkey);
            signature.update(message, 0, message.length);
            // A mismatching signature gives false; a malformed one may throw instead, and that
            // surfaces as a CryptoException.
            return signature.verify(sig);

        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("Verify Error :" + t.toString(), t);
        }
    }

    /**
     * srcAlgorithm is the hash name, used both for the SM2 native call and for "<hash>withRSA" in
     * the INFOSEC provider.
     */
    @SneakyThrows
    public static boolean verify(PublicKey pubkey, byte[] message, byte[] sig, String srcAlgorithm)
    {
        Signature signature;

        try
        {
            if (pubkey instanceof SM2PublicKey)
                return SDFJNI.SM2VierifyWithExternalKey(message, srcAlgorithm, sig, (SM2PublicKey) pubkey, Utils.getOSCCApucID(2, null));
            else if (pubkey instanceof JCESM2PublicKey)
                return SDFJNI.SM2VierifyWithExternalKey(message, srcAlgorithm, sig, ((JCESM2PublicKey) pubkey).getEncoded(), Utils.getOSCCApucID(2, null));

            signature = Signature.getInstance(getSignatureAlgorithm(srcAlgorithm, "RSA"), "INFOSEC");

            if (signature == null)
                throw new CryptoException("Verify Error:" + "Signature generator fail");

        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("Verify  Error :" + t.toString(), t);
        }

        try
        {
            signature.initVerify(pubkey);
            signature.update(message, 0, message.length);
            return signature.verify(sig);

        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("Verify  Error :" + t.toString(), t);
        }
    }

    /**
     * String.valueOf turns a null hash into "null", so (null, "RSA") yields "nullwithRSA", which
     * getInstance rejects.
     */
    private static String getSignatureAlgorithm(String hashAlgorithm, String encryptionAlgorithm)
    {
        return new StringBuffer(String.valueOf(hashAlgorithm)).append("with").append(encryptionAlgorithm).toString();
    }

    /**
     * Parses a signed-data blob, takes its embedded content, verifies the signature over it and
     * returns that content.
     */
    @SneakyThrows
    public static byte[] p7verify(byte[] src)
    {

        PKCS7SignedData p7Data = null;
        byte[] origMsg;
        try
        {
            p7Data = new PKCS7SignedData(src);
            origMsg = p7Data.getContentData();
            // Feeds the embedded content back in; verify() checks the signature against the data
            // passed through update.
            p7Data.update(origMsg, 0, origMsg.length);
            if (p7Data.verify())
                return origMsg;
            else
            {
                // A failed check throws instead of returning null, so callers receive content only
                // when it verified.
                throw new CryptoException("Can not Verify GssAMessage");
            }
        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("p7verify Error" + t.toString(), t);
        }
    }

    /**
     * The private key must be PKCS#8-encoded RSA and the digest is fixed to SHA1. When the flag is
     * true, the content is also passed to getEncoded(content); when false, getEncoded() is called
     * with no content.
     */
    public static byte[] p7sign(byte[] priKey, Certificate[] certchain, byte[] content, boolean getEncodePKCS7WithContent) throws CryptoException
    {
        byte[] signature;
        try
        {

            PrivateKey prikey = getPrivateKey("RSA", priKey);
            PKCS7SignedData p7data = new PKCS7SignedData(prikey, certchain, "SHA1");

            p7data.update(content, 0, content.length);
            signature = getEncodePKCS7WithContent ? p7data.getEncoded(content) : p7data.getEncoded();
            return signature;
        } catch (Throwable t)
        {

            // Uses getMessage rather than toString, so an exception without a message reads as
            // "null" after the prefix.
            throw new CryptoException("P7Sign Error :" + t.getMessage(), t);
        }
    }

    /**
     * Same steps as the byte-array p7sign, for a key that is already a PrivateKey object.
     */
    public static byte[] p7sign(PrivateKey prikey, Certificate[] certchain, byte[] content, boolean getEncodePKCS7WithContent) throws CryptoException
    {
        byte[] signature;
        try
        {
            PKCS7SignedData p7data = new PKCS7SignedData(prikey, certchain, "SHA1");

            p7data.update(content, 0, content.length);
            signature = getEncodePKCS7WithContent ? p7data.getEncoded(content) : p7data.getEncoded();

            return signature;
        } catch (Throwable t)
        {

            throw new CryptoException("P7Sign Error:" + t.getMessage(), t);
        }
    }

    /**
     * getDesc supplies one name that serves as both the key algorithm and the cipher
     * transformation. For example, AES gives "AES" with no mode or padding, so the provider
     * defaults apply. An unknown code throws from getDesc, and that exception passes through
     * unchanged.
     */
    @SneakyThrows
    public static byte[] encrypt(int srcAlgorithm, byte[] key, byte[] plaintext, byte[] iv)
    {
        byte[] ciphertext;
        try
        {
            String sourceAlgorithm = getDesc(srcAlgorithm);
            SecretKeySpec keySpec = new SecretKeySpec(key, sourceAlgorithm);
            Cipher cipher = Cipher.getInstance(sourceAlgorithm, "INFOSEC");

            if (cipher == null)
                throw new CryptoException("encryptError:Cipher construct fail");
            // RC4 is initialised without parameters even when an IV is given; a null iv also
            // selects this path for any algorithm.
            if (srcAlgorithm == RC4 || iv == null)
            {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                ciphertext = cipher.doFinal(plaintext);
            }
            else
            {
                // An IV whose length does not fit the cipher makes init throw, and that is wrapped
                // below.
                IvParameterSpec spec = new IvParameterSpec(iv);

                cipher.init(Cipher.ENCRYPT_MODE, keySpec, spec);
                ciphertext = cipher.doFinal(plaintext);
            }

        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("encryptError:" + t.toString(), t);
        }
        return ciphertext;
    }

    /**
     * Uses PKCS#1 v1.5 padding, so clrtext can be at most the modulus size minus 11 bytes; with a
     * 2048-bit key that is 256 - 11 = 245 bytes.
     */
    public static byte[] encryptWithRSAPubkey(PublicKey pubkey, byte[] clrtext) throws CryptoException
    {
        byte[] ciphertext;
        try
        {
            Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding", "INFOSEC");
            if (cipher == null)
                throw new CryptoException("encryptWithRSAPubkeyError: " + "Cipher construct fail");
            cipher.init(Cipher.ENCRYPT_MODE, pubkey);

            ciphertext = cipher.doFinal(clrtext);
            return ciphertext;
        } catch (Throwable t)
        {

            throw new CryptoException("encryptWithRSAPubkeyError :" + t.toString(), t);
        }
    }

    /**
     * Reverses encryptWithRSAPubkey and needs the private key that matches the public key used
     * there.
     */
    @SneakyThrows
    public static byte[] decryptWithRSAprivatekey(PrivateKey prikey, byte[] ciphertext)
    {
        byte[] clrtext;
        try
        {
            Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1PADDING", "INFOSEC");
            if (cipher == null)
                throw new CryptoException("decryptWithRSAprivatekeyError: " + "Cipher construct fail");

            cipher.init(Cipher.DECRYPT_MODE, prikey);

            clrtext = cipher.doFinal(ciphertext);

            return clrtext;
        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("decryptWithRSAprivatekeyError: " + t.toString(), t);
        }
    }

    /**
     * Mirrors encrypt; the same code, key bytes and IV, or null IV, must be given to get the
     * plaintext back.
     */
    @SneakyThrows
    public static byte[] decrypt(int srcAlgorithm, byte[] key, byte[] ciphertext, byte[] iv)
    {
        byte[] plaintext;
        try
        {
            String sourceAlgorithm = getDesc(srcAlgorithm);
            SecretKeySpec keySpec = new SecretKeySpec(key, sourceAlgorithm);

            Cipher cipher = Cipher.getInstance(sourceAlgorithm, "INFOSEC");
            if (cipher == null)
                throw new CryptoException("decryptError:" + "Cipher construct fail");
            if (srcAlgorithm == RC4 || iv == null)
            {
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                plaintext = cipher.doFinal(ciphertext);
            }
            else
            {
                IvParameterSpec spec = new IvParameterSpec(iv);

                cipher.init(Cipher.DECRYPT_MODE, keySpec, spec);
                plaintext = cipher.doFinal(ciphertext);
            }

            return plaintext;
        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("decryptError :" + t.toString(), t);
        }
    }

    /**
     * No provider is named, so any registered provider offering hashalg can serve it. Feeding
     * bytes one at a time gives the same digest as one update call; an empty message yields the
     * digest of empty input.
     */
    @SneakyThrows
    public static byte[] hash(String hashalg, byte[] message)
    {

        byte[] hash;

        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance(hashalg);
            if (messageDigest == null)
                throw new CryptoException("hashError:" + "Message Digest construct fail");

            InputStream messageByteStream = new ByteArrayInputStream(message);
            messageByteStream = new BufferedInputStream(messageByteStream);
            // read() returns 0 to 255 or -1 at the end; the cast back to byte restores the
            // original signed value.
            for (int oneByte = 0; (oneByte = messageByteStream.read()) != -1;)
            {
                messageDigest.update((byte) oneByte);
            }

            messageByteStream.close();
            hash = messageDigest.digest();
        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("hashError:" + t.toString(), t);
        }

        return hash;

    }

    /**
     * keylength is passed to initialize unchecked, so a size the provider does not support throws
     * here.
     */
    private static KeyPair genrsakeypair(String algorithm, int keylength) throws NoSuchAlgorithmException,
            NoSuchProviderException
    {

        KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithm, "INFOSEC");

        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        kpg.initialize(keylength, random);
        return kpg.generateKeyPair();
    }

    /**
     * The stream is opened before the try, so a failure to open propagates directly; once it is
     * open, finally closes it whether store succeeds or fails.
     */
    @SneakyThrows
    private static void saveKeyStore(KeyStore kse, File java_keyFilePath, char[] storePassWord)
    {
        FileOutputStream keystoreOS = null;
        keystoreOS = new FileOutputStream(java_keyFilePath);
        try
        {

            kse.store(keystoreOS, storePassWord);
        } catch (IOException e)
        {

            throw e;
        } catch (KeyStoreException e)
        {

            throw e;
        } catch (CertificateException e)
        {

            throw e;
        } catch (NoSuchAlgorithmException e)
        {

            throw e;
        } finally
        {
            keystoreOS.close();
        }
    }

    /**
     * Produces a self-signed v1 certificate, since issuer and subject are the same DN. Validity
     * runs from now for 1000*60*60*24*365 = 31,536,000,000 ms, one 365-day year; the L keeps this
     * in long arithmetic, because it exceeds the int maximum of about 2.1e9.
     */
    public static X509Certificate generateCert(String dn, PublicKey pubkey, PrivateKey prikey, String signatureAlgorithm)
    {
        X509Name x509Name = new X509Name(dn);
        X509V1CertificateGenerator v1CertGen = new X509V1CertificateGenerator();
        v1CertGen.setIssuerDN(x509Name);
        v1CertGen.setNotBefore(new Date(System.currentTimeMillis()));
        v1CertGen.setNotAfter(new Date(System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 365)));
        v1CertGen.setSubjectDN(x509Name);
        v1CertGen.setPublicKey(pubkey);
        v1CertGen.setSignatureAlgorithm(signatureAlgorithm.toString());

        v1CertGen.setSerialNumber(generateX509SerialNumber());

        X509Certificate cert;
        try
        {
            cert = v1CertGen.generateX509Certificate(prikey);
        } catch (Exception e)
        {
            throw e;
        }
        return cert;
    }

    /**
     * Uses whole seconds since the epoch, so 1700000000123 ms gives serial 1700000000, and two
     * certificates made within the same second get the same serial.
     */
    private static BigInteger generateX509SerialNumber()
    {
        return new BigInteger(java.lang.Long.toString(System.currentTimeMillis() / 1000));
    }

    /**
     * The key store file must already exist and hold alias; the reply is accepted only if its
     * public key matches the one already stored there.
     */
    @SneakyThrows
    public static void importCAReplay(X509Certificate x509certificate, String jks_java_keyFilePath, String jks_java_keyFilePassWord,
            String alias, String key_PassWord)
    {

        try
        {
            KeyStore kse = KeyStore.getInstance("jks");
            File keyFile = new File(jks_java_keyFilePath);
            if (!keyFile.exists())
                throw new CryptoException("JKS File Is Not Exists");
            FileInputStream fin = new FileInputStream(keyFile);
            try
            {
                kse.load(fin, jks_java_keyFilePassWord.toCharArray());
            } finally
            {
                fin.close();
            }
            Certificate cert = kse.getCertificate(alias);
            if (cert != null)
            {

                PublicKey publicKey1 = cert.getPublicKey();
                PublicKey publicKey2 = x509certificate.getPublicKey();
                // Compares encoded forms so that the same key matches even when held in different
                // key classes.
                if (!Arrays.equals(publicKey1.getEncoded(), publicKey2.getEncoded()))
                {

                    throw new CryptoException("The CA reply is invalid");
                }
                Certificate[] signers = new Certificate[1];
                signers[0] = x509certificate;
                // The private key is read before deleteEntry, because deleting the entry also
                // removes the key; reversing these steps would lose it.
                Key key_private = kse.getKey(alias, key_PassWord.toCharArray());
                kse.deleteEntry(alias);
                // The new chain holds only the reply certificate. The private key keeps
                // key_PassWord, and the store keeps its own password when it is saved.
                kse.setKeyEntry(alias, key_private, key_PassWord.toCharArray(), signers);

                saveKeyStore(kse, keyFile, jks_java_keyFilePassWord.toCharArray());

            }
            else
            {

                throw new CryptoException("The Alias Is Not Exists");
            }

        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("Import CA replay error :" + t.toString(), t);
        }
    }

    /**
     * synchronized so that concurrent calls in one JVM do not interleave loading and saving the
     * key store. The CSR is built before the alias check, so when the alias is taken it is
     * discarded and the file stays unchanged.
     */
    @SneakyThrows
    public static synchronized String generatePKCS10CSR(String jks_java_keyFilePath, String jks_java_keyFilePassWord, String dn,
            int keyLength, String alias, String key_PassWord)
    {

        X509Certificate cert = null;
        PKCS10CertificationRequest p10;

        try
        {

            // getDesc(RSAKeyPair) gives "RSA", the bare name KeyPairGenerator needs.
            KeyPair keyPair = genrsakeypair(getDesc(RSAKeyPair), keyLength);
            X509Name x509Name = new X509Name(dn);

            // A private key entry in a key store needs a certificate chain, so this self-signed
            // certificate holds the place until importCAReplay replaces it.
            cert = generateCert(dn, keyPair.getPublic(), keyPair.getPrivate(), "SHA1withRSA");

            // null is passed for the attributes argument, and the request is signed with the new
            // private key through the INFOSEC provider.
            p10 = new PKCS10CertificationRequest(x509Name, keyPair.getPublic(), null, keyPair.getPrivate(),
                    "INFOSEC");

            String csr = CryptoUtil.createbase64csr(p10);

            File java_keyFilePath = new File(jks_java_keyFilePath);
            Certificate[] certificateChain = new Certificate[1];
            certificateChain[0] = cert;
            KeyStore kse;

            kse = KeyStore.getInstance("jks");
            if (java_keyFilePath.exists())
            {
                FileInputStream fin = new FileInputStream(java_keyFilePath);
                try
                {
                    kse.load(fin, jks_java_keyFilePassWord.toCharArray());
                } finally
                {
                    fin.close();
                }
            }
            else
                kse.load(null, null);

            if (kse.containsAlias(alias))
            {

                throw new CryptoException("alias has been used");
            }
            else
            {
                // The private key is protected by key_PassWord and the file by
                // jks_java_keyFilePassWord; importCAReplay must be given the same pair.
                kse.setKeyEntry(alias, keyPair.getPrivate(), key_PassWord.toCharArray(), certificateChain);

                saveKeyStore(kse, java_keyFilePath, jks_java_keyFilePassWord.toCharArray());
            }

            return csr;
        } catch (CryptoException e)
        {

            throw e;
        } catch (Throwable t)
        {

            throw new CryptoException("Generated PKCS10 error :" + t.toString(), t);
        }

    }

    /**
     * Returns the raw key bytes in the form encrypt and decrypt take; keySize must suit the
     * algorithm, for example 128 for AES. Only Exception is caught, so an Error passes through
     * unwrapped.
     */
    @SneakyThrows
    public static byte[] genSecretKey(int algorithm, int keySize)
    {
        SecretKey key;
        try
        {

            KeyGenerator gen = KeyGenerator.getInstance(getDesc(algorithm), "INFOSEC");

            if (gen == null)
                throw new CryptoException("genSecretKeyError:" + "KeyGenerator construct fail");
            gen.init(keySize, new SecureRandom());

            key = gen.generateKey();
            if (key == null)
                throw new CryptoException("genSecretKeyError:" + "SecretKey generator fail");
            return key.getEncoded();
        } catch (CryptoException e)
        {

            throw e;
        } catch (Exception t)
        {

            throw new CryptoException("genSecretKeyError: " + t.toString(), t);
        }
    }

    /**
     * Help function to turn an int constant into an algorithm name,
     *
     * @param algorithm
     * @return String the algorithm name,
     * @throws CryptoException
     */
    public static String getDesc(int algorithm) throws CryptoException
    {
        String description = null;

        // Codes are compared by value; a code with no branch, such as 128, reaches the final else
        // and throws.
        if (algorithm == SHA1)
        {
            description = "SHA1";
        }
        else if (algorithm == MD5)
        {
            description = "MD5";
        }
        else if (algorithm == MD2)
        {
            description = "MD2";
        }
        else if (algorithm == SHA1_WITH_RSA)
        {
            description = "SHA1withRSA";
        }
        else if (algorithm == AES)
        {
            description = "AES";
        }
        else if (algorithm == RSAKeyPair)
        {
            // RSAKeyPair gives the bare "RSA" used for key generation, while the RSA code below
            // gives a full Cipher transformation.
            description = "RSA";
        }
        else if (algorithm == RC4)
        {
            description = "RC4";
        }
        else if (algorithm == TRIPLEDES)
        {
            description = "DESEDE";
        }
        else if (algorithm == TRIPLEDESCBC)
        {
            description = "1.2.840.113549.3.7";
        }
        else if (algorithm == RSA)
        {
            description = "RSA/ECB/PKCS1Padding";
        }
        else
        {
            throw new CryptoException("Algorithmic " + algorithm + " not yet implemented.");
        }

        return description;
    }

    /**
     * Test Main Method
     */
    public static void main(String[] args)
    {

        // Registers the provider so that the "INFOSEC" lookups succeed; hash itself uses the
        // default lookup, and its result is not printed.
        Security.addProvider(new InfosecProvider());
        String md2str = "11";
        hash("MD2", md2str.getBytes());
    }
}
