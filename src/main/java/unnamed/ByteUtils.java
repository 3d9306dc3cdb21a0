/*
 * Converts raw bytes to an int, to uppercase hex text, and from packed BCD, working on a
 * start-and-length slice where one is given.
 */
package unnamed;

public final class ByteUtils {

    /**
     * Indexed by a nibble value from 0 to 15, so the output uses uppercase letters, as in "3F".
     */
    private static final char[] HEX_DIGITS =
        new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};



    /**
     * Reads the bytes big-endian, so {0x01, 0x02} gives 258. Only the last four bytes survive the
     * shifts, so longer input keeps just its low 32 bits.
     */
    public static int bytesToInt(byte ... bytes) {
        int r = 0;
        for (byte b : bytes) {
        	// Masking with 0xFF stops a negative byte such as 0xFF from sign-extending and setting
        	// every high bit.
        	r = (r << 8) | (b & 0xFF);
        }
        return r;
    }



    /**
     * Writes two characters for each byte from bytes[st] to bytes[st+len-1]. The range must lie
     * inside the array, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static String bytesToHex(byte[] bytes, int st, int len) {
        int halfLen = len * 2;
        char[] hex = new char[halfLen];
        int i = 0;
        for (int j = st, end = st + len; j < end; ++j) {
            // The & 0xF after the shift drops sign-extended bits, so byte 0xAB yields 'A' and then
            // 'B'.
            hex[i++] = HEX_DIGITS[(bytes[j] >> 4) & 0xF];
            hex[i++] = HEX_DIGITS[bytes[j] & 0xF];
        }

        return new String(hex);
    }


    /**
     * Each byte holds two decimal digits, high nibble first, so {0x12, 0x34} gives 1234. Any
     * nibble above 9 returns -1 at once. More than four bytes can overflow the int.
     */
    public static int bcdToInt(byte[] data, int st, int len) {
        int result = 0;
        for (int i = st, end = st + len; i < end; ++i) {
            int higner = (data[i] >> 4) & 0xF;
            int lower = data[i] & 0xF;
            if (higner > 9 || lower > 9) {
                result = -1;
                break;
            }

            result = result * 100 + higner * 10 + lower;
        }

        return result;
    }

}
