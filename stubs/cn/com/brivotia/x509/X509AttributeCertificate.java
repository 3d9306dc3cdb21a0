/*
 * Stands in for cn.com.brivotia.x509.X509AttributeCertificate of the bundled crypto library
 * (outside code that can't be had): BouncyCastle's org.bouncycastle.x509.X509AttributeCertificate.
 */
package cn.com.brivotia.x509;

public interface X509AttributeCertificate extends org.bouncycastle.x509.X509AttributeCertificate {
}
