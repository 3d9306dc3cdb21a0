/*
 * Stands in for cn.com.brivotia.oscca.sm2.SM2PublicKey of the bundled crypto library (outside code
 * that can't be had): an SM2 public key of the crypto device, held as its X.509 encoding (as the
 * JCE provider's SM2 key is).
 */
package cn.com.brivotia.oscca.sm2;

import cn.com.brivotia.jce.provider.JCESM2PublicKey;

public class SM2PublicKey extends JCESM2PublicKey {
    public SM2PublicKey(byte[] encoded) {
        super(encoded);
    }
}
