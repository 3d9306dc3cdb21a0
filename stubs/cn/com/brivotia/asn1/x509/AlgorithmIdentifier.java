/*
 * Stands in for cn.com.brivotia.asn1.x509.AlgorithmIdentifier of the bundled crypto library
 * (outside code that can't be had): hands on to BouncyCastle's
 * org.bouncycastle.asn1.x509.AlgorithmIdentifier; a bare OID is taken as an identifier without
 * parameters.
 */
package cn.com.brivotia.asn1.x509;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class AlgorithmIdentifier extends org.bouncycastle.asn1.x509.AlgorithmIdentifier {
    public AlgorithmIdentifier(ASN1ObjectIdentifier oid, ASN1Encodable parameters) {
        super(oid, parameters);
    }

    public static AlgorithmIdentifier getInstance(Object obj) {
        if (obj instanceof AlgorithmIdentifier) {
            return (AlgorithmIdentifier) obj;
        }
        if (obj instanceof ASN1ObjectIdentifier) {
            return new AlgorithmIdentifier((ASN1ObjectIdentifier) obj, null);
        }
        org.bouncycastle.asn1.x509.AlgorithmIdentifier id = org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(obj);
        return new AlgorithmIdentifier(id.getAlgorithm(), id.getParameters());
    }

    public ASN1ObjectIdentifier getObjectId() {
        return getAlgorithm();
    }
}
