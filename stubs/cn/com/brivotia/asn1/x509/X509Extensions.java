/*
 * Stands in for cn.com.brivotia.asn1.x509.X509Extensions of the bundled crypto library (outside
 * code that can't be had): hands on to BouncyCastle's org.bouncycastle.asn1.x509.X509Extensions.
 */
package cn.com.brivotia.asn1.x509;

import java.util.Hashtable;

public class X509Extensions extends org.bouncycastle.asn1.x509.X509Extensions {
    public X509Extensions(Hashtable extensions) {
        super(extensions);
    }

    public X509Extensions(org.bouncycastle.asn1.ASN1Sequence extensions) {
        super(extensions);
    }
}
