package unnamed;

import com.edog.ELibrary;

/**
 * The static block runs once, when this class is first loaded.
 */
public class BytesConverter {
	static { ELibrary.getLibrary().i1("MjkyMA=="); }


	public static String bytesToHexString(byte[] bytes) {
		return null;
    }

	public static byte[] hexStringToBytes(String hexString) {
		return null;
	}
	
	public static byte xorBytes(byte first, byte second) {
		return 0;
	}
}
