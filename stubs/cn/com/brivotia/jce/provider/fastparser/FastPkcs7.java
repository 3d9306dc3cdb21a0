/*
 * Stands in for cn.com.brivotia.jce.provider.fastparser.FastPkcs7 of the bundled crypto library
 * (outside code that can't be had): parses a PKCS#7 SignedData with BouncyCastle's ContentInfo and
 * SignedData.
 */
package cn.com.brivotia.jce.provider.fastparser;

import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.SignedData;

public class FastPkcs7 {
    private SignedData signedData;

    public SignedData pkcs7SignedData(byte[] encoded) {
        signedData = SignedData.getInstance(ContentInfo.getInstance(encoded).getContent());
        return signedData;
    }

    public SignedData getSignedData() {
        return signedData;
    }
}
