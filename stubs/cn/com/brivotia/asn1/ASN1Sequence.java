/*
 * Stands in for cn.com.brivotia.asn1.ASN1Sequence of the bundled crypto library (outside code that
 * can't be had): wraps BouncyCastle's org.bouncycastle.asn1.ASN1Sequence.
 */
package cn.com.brivotia.asn1;

import java.io.IOException;

public class ASN1Sequence {
    private final org.bouncycastle.asn1.ASN1Sequence seq;

    private ASN1Sequence(org.bouncycastle.asn1.ASN1Sequence seq) {
        this.seq = seq;
    }

    public static ASN1Sequence getInstance(Object obj) {
        if (obj instanceof ASN1Sequence) {
            return (ASN1Sequence) obj;
        }
        return new ASN1Sequence(org.bouncycastle.asn1.ASN1Sequence.getInstance(obj));
    }

    public Object getObjectAt(int index) {
        return seq.getObjectAt(index);
    }

    public byte[] getEncoded() throws IOException {
        return seq.getEncoded();
    }
}
