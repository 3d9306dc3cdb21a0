/*
 * Stands in for cn.com.brivotia.jce.X509V1CertificateGenerator of the bundled crypto library
 * (outside code that can't be had): hands on to BouncyCastle's
 * org.bouncycastle.x509.X509V1CertificateGenerator; a failure comes back as CryptoException.
 */
package cn.com.brivotia.jce;

import cn.com.brivotia.netsign.crypto.exception.CryptoException;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class X509V1CertificateGenerator extends org.bouncycastle.x509.X509V1CertificateGenerator {
    @Override
    public X509Certificate generateX509Certificate(PrivateKey key) {
        try {
            return generate(key);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }
}
