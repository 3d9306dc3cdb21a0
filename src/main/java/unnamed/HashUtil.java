/*
 * Hashes hex-encoded input with SHA-1 and returns the digest as lowercase hex.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    private static final byte[] buffer = new byte[8];

    public static String sha1Hex(String paramName) {
        String result = null;
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("SHA-1");
            // The argument is hex text, so it is turned into bytes first; the digest covers those
            // bytes, not the characters.
            md.update(BytesConverter.hexStringToBytes(paramName));
            result = toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {

            // When this is caught, the method returns null.
            e.printStackTrace();
        }
        return result;
    }

    public static String toHex(byte[] bytes) {
        if (bytes != null) {
            StringBuilder buf = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff keeps each byte non-negative: byte -1 becomes 255, printed as
                // "ff".
                String hexString = Integer.toString(bytes[i] & 0xff, 16);
                if (hexString.length() == 1) {
                    // Pads single digits so every byte takes two characters: 0x0A gives "0a".
                    hexString = "0" + hexString;
                }
                buf.append(hexString);
            }
            return buf.toString();
        } else {
            return null;
        }
    }
}
