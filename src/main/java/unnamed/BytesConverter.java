/*
 * Converts between byte arrays and uppercase hexadecimal strings, two characters per byte, and
 * XORs single bytes.
 */
package unnamed;

import com.edog.ELibrary;

public class BytesConverter {
	static { ELibrary.getLibrary().i1("MjkyMA=="); }


	/**
	 * Null input returns null and an empty array returns "". The b & 0xFF keeps negative bytes to
	 * two digits, so -1 becomes "FF".
	 */
	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
    }

	/**
	 * 前len个字节转为十六进制串
	 */
	public static String bytesToHexString(byte[] bytes, int len) {
		// Arrays.copyOf pads with zero bytes when len is longer than the array, so {0x1A} with len
		// 2 gives "1A00". A null array throws NullPointerException.
		return bytesToHexString(java.util.Arrays.copyOf(bytes, len));
	}

	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null) {
			return null;
		}
		// Two characters make one byte, so an odd trailing character is ignored and "0AF" gives
		// {0x0A}. A pair "FF" parses to 255 and is stored as byte -1. A pair that is not hex
		// throws NumberFormatException.
		byte[] bytes = new byte[hexString.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
	
	public static byte xorBytes(byte first, byte second) {
		return (byte) (first ^ second);
	}
}
