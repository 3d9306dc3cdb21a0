/*
 * Stands in for cn.com.brivotia.asn1.x509.X509Name of the bundled crypto library (outside code
 * that can't be had): hands on to BouncyCastle's org.bouncycastle.asn1.x509.X509Name.
 */
package cn.com.brivotia.asn1.x509;

public class X509Name extends org.bouncycastle.asn1.x509.X509Name {
    public X509Name(String dn) {
        super(dn);
    }
}
