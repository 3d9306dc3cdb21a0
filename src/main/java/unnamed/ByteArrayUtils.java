/*
 * Declares static helpers for slicing, joining, comparing and converting byte arrays. When the
 * class loads, its static initializer passes a fixed string to ELibrary.getLibrary().i1.
 */
package unnamed;

import com.edog.ELibrary;

public class ByteArrayUtils {
	static { ELibrary.getLibrary().i1("MjkyMQ=="); }

	public static byte[] subBytes(byte[] bytes, int start, int length) {
		return null;
	}

	public static byte[] concatBytes(byte[] bytes1, byte[] bytes2) {
		return null;
	}

	public static byte[] intToBytes(int value) {
		return null;
	}

	public static boolean equalBytes(byte[] bytes1, byte[] bytes2) {
		return false;
	}
}
