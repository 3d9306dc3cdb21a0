/*
 * Stands in for cn.com.brivotia.asn1.ASN1InputStream of the bundled crypto library (outside code
 * that can't be had): hands on to BouncyCastle's org.bouncycastle.asn1.ASN1InputStream.
 */
package cn.com.brivotia.asn1;

public class ASN1InputStream extends org.bouncycastle.asn1.ASN1InputStream {
    public ASN1InputStream(byte[] input) {
        super(input);
    }
}
