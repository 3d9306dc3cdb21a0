/*
 * Stand-in for the bank's security library CCB.NETBANK.SAFE.ESafeLib (outside code that can't be
 * had). It does the same kinds of work with the JDK's own crypto: 3DES (DESede/CBC) with a table
 * of keys and IVs chosen by index, and a signature (HMAC-SHA256). The keys are made fresh for each
 * instance; nothing is built in.
 */
package CCB.NETBANK.SAFE;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class ESafeLib {
    private static final int TABLE_SIZE = 4;
    private final SecretKey[] keys = new SecretKey[TABLE_SIZE];
    private final byte[][] ivs = new byte[TABLE_SIZE][8];
    private final SecretKey signKey;
    private final int keyIndex;
    private final int ivIndex;

    public ESafeLib(Context context) {
        SecureRandom random = new SecureRandom();
        try {
            KeyGenerator generator = KeyGenerator.getInstance("DESede");
            for (int i = 0; i < TABLE_SIZE; i++) {
                keys[i] = generator.generateKey();
                random.nextBytes(ivs[i]);
            }
            signKey = KeyGenerator.getInstance("HmacSHA256").generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        keyIndex = random.nextInt(TABLE_SIZE);
        ivIndex = random.nextInt(TABLE_SIZE);
    }

    public String getVersion() {
        return "stand-in";
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public int getIvIndex() {
        return ivIndex;
    }

    /** 3DES-encrypts the UTF-8 text with the indexed key and IV; Base64 result. */
    public String encrypt(String value, int keyIdx, int ivIdx) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8), keyIdx, ivIdx), Base64.NO_WRAP);
    }

    public String decrypt(String value, int keyIdx, int ivIdx) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(value, Base64.DEFAULT), keyIdx, ivIdx), StandardCharsets.UTF_8);
    }

    /** HMAC-SHA256 of the UTF-8 text; Base64 result. */
    public String sign(String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signKey);
            return Base64.encodeToString(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] run(int mode, byte[] data, int keyIdx, int ivIdx) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(mode, keys[keyIdx], new IvParameterSpec(ivs[ivIdx]));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
