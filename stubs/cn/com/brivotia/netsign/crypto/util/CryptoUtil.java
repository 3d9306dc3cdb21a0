/*
 * Stands in for cn.com.brivotia.netsign.crypto.util.CryptoUtil of the bundled crypto library
 * (outside code that can't be had): the base64 form of a PKCS#10 request.
 */
package cn.com.brivotia.netsign.crypto.util;

import org.bouncycastle.util.encoders.Base64;

public class CryptoUtil {
    public static String createbase64csr(PKCS10CertificationRequest p10) {
        return Base64.toBase64String(p10.getEncoded());
    }
}
