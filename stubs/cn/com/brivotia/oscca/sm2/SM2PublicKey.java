/*
 * Stands in for cn.com.brivotia.oscca.sm2.SM2PublicKey of the bundled crypto library (outside code
 * that can't be had): an SM2 public key of the crypto device, held as its X.509 encoding.
 */
package cn.com.brivotia.oscca.sm2;

import java.security.PublicKey;

public class SM2PublicKey implements PublicKey {
    private final byte[] encoded;

    public SM2PublicKey(byte[] encoded) {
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
