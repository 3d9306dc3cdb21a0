/*
 * Stands in for cn.com.brivotia.asn1.DERObject of the bundled crypto library (outside code that
 * can't be had): a DER value, as BouncyCastle's org.bouncycastle.asn1.ASN1Primitive.
 */
package cn.com.brivotia.asn1;

public abstract class DERObject {
    public abstract byte[] getEncoded() throws java.io.IOException;
}
