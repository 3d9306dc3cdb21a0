/*
 * Stands in for cn.com.brivotia.oscca.SDFJNI of the bundled crypto library (the JNI bridge to an SDF
 * crypto device, outside code that can't be had): SM2 verification with an external key, done by
 * BouncyCastle's SM2Signer over SM3. The signature may be DER or plain r||s.
 */
package cn.com.brivotia.oscca;

import cn.com.brivotia.oscca.sm2.SM2PublicKey;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.crypto.util.PublicKeyFactory;

public class SDFJNI {
    public static boolean SM2VierifyWithExternalKey(byte[] msg, String hashAlg, byte[] sig, SM2PublicKey key, byte[] userId) {
        return SM2VierifyWithExternalKey(msg, hashAlg, sig, key.getEncoded(), userId);
    }

    public static boolean SM2VierifyWithExternalKey(byte[] msg, String hashAlg, byte[] sig, byte[] encodedKey, byte[] userId) {
        try {
            CipherParameters params = new ParametersWithID(PublicKeyFactory.createKey(encodedKey), userId);
            SM2Signer der = new SM2Signer(StandardDSAEncoding.INSTANCE, new SM3Digest());
            der.init(false, params);
            der.update(msg, 0, msg.length);
            if (sig.length != 64 && der.verifySignature(sig)) {
                return true;
            }
            SM2Signer plain = new SM2Signer(PlainDSAEncoding.INSTANCE, new SM3Digest());
            plain.init(false, params);
            plain.update(msg, 0, msg.length);
            return sig.length == 64 && plain.verifySignature(sig);
        } catch (Exception e) {
            return false;
        }
    }
}
