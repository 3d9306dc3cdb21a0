/*
 * Stands in for cn.com.brivotia.netsign.crypto.util.PKCS10CertificationRequest of the bundled crypto
 * library (outside code that can't be had): hands on to BouncyCastle's
 * org.bouncycastle.jce.PKCS10CertificationRequest, signed with SHA1withRSA.
 */
package cn.com.brivotia.netsign.crypto.util;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.x509.X509Name;

public class PKCS10CertificationRequest extends org.bouncycastle.jce.PKCS10CertificationRequest {
    public PKCS10CertificationRequest(X509Name subject, PublicKey key, ASN1Set attributes, PrivateKey signingKey,
            String provider) throws Exception {
        super("SHA1withRSA", subject, key, attributes, signingKey, provider);
    }
}
