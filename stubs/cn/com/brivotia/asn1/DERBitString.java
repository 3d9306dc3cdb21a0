/*
 * Stands in for cn.com.brivotia.asn1.DERBitString of the bundled crypto library (outside code that
 * can't be had): wraps BouncyCastle's org.bouncycastle.asn1.ASN1BitString.
 */
package cn.com.brivotia.asn1;

import org.bouncycastle.asn1.ASN1BitString;

public class DERBitString {
    private final ASN1BitString bits;

    private DERBitString(ASN1BitString bits) {
        this.bits = bits;
    }

    public static DERBitString getInstance(Object obj) {
        return new DERBitString(ASN1BitString.getInstance(obj));
    }

    /** The content octets, without the leading unused-bits count. */
    public byte[] getBytes() {
        return bits.getBytes();
    }
}
