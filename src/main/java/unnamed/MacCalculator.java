/*
 * Computes an 8-byte MAC over hex data with a 16-byte key, CBC with a zero IV. The 3DES key is
 * expanded as K1K2K1. Any failure, such as bad hex or a short key, returns null instead of
 * throwing. deriveKey hashes a seed into a 40-hex-character SHA-1 string.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.security.MessageDigest;

/**
 * 指令MAC：DES/3DES CBC-MAC，初始向量全0
 */
public class MacCalculator {

	/**
	 * key32hex为16字节双倍长密钥；pad80为真时补80 00..，否则补00至8字节倍数；
	 * tripleDes为真时整串用3DES，否则用DES计算、末块再用3DES（ISO9797-1算法3）
	 */
	public static String mac(String key32hex, String dataHex, boolean pad80, boolean tripleDes) {
		try {
			byte[] key = BytesConverter.hexStringToBytes(key32hex);
			byte[] data = BytesConverter.hexStringToBytes(dataHex == null ? "" : dataHex);
			// With pad80 at least one byte is always added: 5 data bytes become 8, and 8 become
			// 16. With zero padding, 8 bytes stay 8, and empty data still becomes one block of 8.
			int len = pad80 ? (data.length / 8 + 1) * 8 : Math.max(8, (data.length + 7) / 8 * 8);
			byte[] padded = new byte[len];
			System.arraycopy(data, 0, padded, 0, data.length);
			if (pad80) {
				padded[data.length] = (byte) 0x80;
			}
			// K1, K2, K1 makes the 24-byte DESede key from the double-length key.
			byte[] k3 = new byte[24];
			System.arraycopy(key, 0, k3, 0, 16);
			System.arraycopy(key, 0, k3, 16, 8);
			byte[] out;
			if (tripleDes) {
				Cipher c = Cipher.getInstance("DESede/CBC/NoPadding");
				c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k3, "DESede"), new IvParameterSpec(new byte[8]));
				out = c.doFinal(padded);
			} else {
				Cipher c = Cipher.getInstance("DES/CBC/NoPadding");
				// Single DES with the left half runs CBC over all blocks.
				c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"), new IvParameterSpec(new byte[8]));
				byte[] cbc = c.doFinal(padded);
				byte[] last = new byte[8];
				System.arraycopy(cbc, cbc.length - 8, last, 0, 8);
				Cipher d = Cipher.getInstance("DES/ECB/NoPadding");
				// The last CBC block is decrypted with the right half and encrypted again with the
				// left half.
				d.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 8, 8, "DES"));
				byte[] mid = d.doFinal(last);
				Cipher e = Cipher.getInstance("DES/ECB/NoPadding");
				e.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"));
				out = e.doFinal(mid);
			}
			// The last 8 bytes are the MAC; in the DES branch, out is already exactly 8 bytes.
			byte[] last = new byte[8];
			System.arraycopy(out, out.length - 8, last, 0, 8);
			return BytesConverter.bytesToHexString(last);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 由种子串导出密钥：种子SHA-1的十六进制串
	 */
	public static String deriveKey(String seed) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			// SHA-1 gives 20 bytes, which is 40 hex characters; if this is passed to mac as the
			// key, only its first 16 bytes are copied.
			return BytesConverter.bytesToHexString(md.digest(seed.getBytes("UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}
}
