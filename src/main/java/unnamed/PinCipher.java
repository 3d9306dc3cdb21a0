/*
 * Encrypts the card random with 3DES ECB using a K1K2K1 key and returns the hex result, or null on
 * any error. charset is not used by the encryption.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用双倍长密钥3DES加密卡片随机数（验PIN用）
 */
public class PinCipher {

	/**
	 * randomHex为卡片随机数（十六进制），keyHex为16字节密钥；返回密文十六进制串
	 */
	public String encrypt(String randomHex, String keyHex, String charset) {
		try {
			byte[] key = BytesConverter.hexStringToBytes(keyHex);
			byte[] k3 = new byte[24];
			System.arraycopy(key, 0, k3, 0, 16);
			System.arraycopy(key, 0, k3, 16, 8);
			byte[] data = BytesConverter.hexStringToBytes(randomHex);
			// Zero-pads to a multiple of 8: a 4-byte random becomes 8 bytes, and an 8-byte one
			// stays 8.
			byte[] padded = new byte[Math.max(8, (data.length + 7) / 8 * 8)];
			System.arraycopy(data, 0, padded, 0, data.length);
			Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k3, "DESede"));
			return BytesConverter.bytesToHexString(c.doFinal(padded));
		} catch (Exception e) {
			return null;
		}
	}
}
