/*
 * Stands in for cn.com.brivotia.jce.provider.JCESM2PublicKey of the bundled crypto library (outside
 * code that can't be had): an SM2 public key held as its X.509 SubjectPublicKeyInfo encoding.
 */
package cn.com.brivotia.jce.provider;

import java.security.PublicKey;

public class JCESM2PublicKey implements PublicKey {
    private final byte[] encoded;

    public JCESM2PublicKey(byte[] encoded) {
        this.encoded = encoded.clone();
    }

    public String getAlgorithm() {
        return "SM2";
    }

    public String getFormat() {
        return "X.509";
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }
}
