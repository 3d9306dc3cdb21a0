/*
 * Holds the crypto state for one emulated-card PBOC transaction: RSA keys and ciphers, an 8-byte
 * init buffer, a 16-byte session key, and DES and 3DES ciphers. Gen_SK derives the session key
 * into sessKey from a limited-use key and its ATC. DEA_MAC then MACs data with that sessKey, so
 * Gen_SK must succeed first or the MAC uses whatever sessKey holds. MACcalculate and cipherDES are
 * static, so every ALG instance shares them and each constructor replaces them.
 */
package com.symetor.hce.PBOCHCE.trade;

import android.annotation.SuppressLint;
import android.content.Context;

import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.PBOCHCE.util.HandleData;
import com.symetor.hce.Session.Session;
import com.edog.ELibrary;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ALG {

	public RSAPrivateKey privateKey;

	public RSAPrivateCrtKey privateCrtKey;

	public RSAPrivateKey privateKeyPE;

	public RSAPrivateCrtKey privateCrtKeyPE;

	public Session session;

	public byte[] init;

	public byte[] sessKey;

	public Key deskey;

	public Cipher cipherRSA;

	public Cipher cipherPE;

	public static Cipher MACcalculate;

	public static Cipher cipherDES;

	public MessageDigest mDigest;
	static {
		ELibrary.getLibrary().i1("MTIwMw==");
	}

	@SuppressLint("TrulyRandom")
	public ALG(Session session) {
		// A null session leaves the field null.
		if (session != null) {
			this.session = session;
		}

		// JCSystem.makeTransientByteArray here just allocates a new zeroed array. sessKey stays
		// zero until Gen_SK fills it.
		init = JCSystem.makeTransientByteArray((short) 8,
				JCSystem.MEMORY_TYPE_TRANSIENT_DESELECT);
		sessKey = JCSystem.makeTransientByteArray((short) 16,
				JCSystem.MEMORY_TYPE_TRANSIENT_DESELECT);
		deskey = new SecretKeySpec(new byte[24], "DESede");

		// If the provider lacks an algorithm, the exception is ignored and that cipher or digest
		// field stays null.
		try {
			ALG.MACcalculate = Cipher.getInstance("DES/CBC/NoPadding");
			ALG.cipherDES = Cipher.getInstance("DESede/CBC/NoPadding");
			cipherRSA = Cipher.getInstance("RSA/ECB/NOPADDING");
			cipherPE = Cipher.getInstance("RSA/ECB/NOPADDING");

			mDigest = MessageDigest.getInstance("SHA-1");

		} catch (NoSuchAlgorithmException e) {

		} catch (NoSuchPaddingException e) {

		}
	}

	/**
	 * 由限次密钥（LUK）与它的ATC分散出过程密钥，放入sessKey：
	 * 左半 = 3DES(LUK, ATC||F0||00..)，右半 = 3DES(LUK, ATC||0F||00..)
	 */
	public boolean Gen_SK(int way, Context context, boolean isPIN_RE,
			HCE_LUKModel mLukModel) {
		// Rejects a missing model, a LUK that is not 16 bytes (double-length 3DES), and a missing
		// ATC. sessKey is then left unchanged.
		if (mLukModel == null || mLukModel.LUK == null || mLukModel.LUK.length != 16 || mLukModel.ATC == null) {
			return false;
		}
		// Only the first two ATC bytes are used, so ATC must hold at least 4 hex digits or
		// arraycopy throws. Example: ATC "0012" gives the blocks 00 12 F0 00 00 00 00 00 and 00 12
		// 0F 00 00 00 00 00.
		byte[] atc = HandleData.HexString2Bytes(mLukModel.ATC);
		byte[] data = new byte[16];
		System.arraycopy(atc, 0, data, 0, 2);
		System.arraycopy(atc, 0, data, 8, 2);
		data[2] = (byte) 0xF0;
		data[10] = (byte) 0x0F;
		// ECB over the 16 bytes encrypts the two blocks independently, yielding the left and right
		// session-key halves in one call.
		byte[] key = KeyDispersion.TripleDESEncrypt(mLukModel.LUK, data);
		if (key == null) {
			return false;
		}
		System.arraycopy(key, 0, sessKey, 0, 16);
		return true;
	}

	public void DEA_Encrypt(byte[] key, short keyOff, byte de,
			byte[] dataOut, short outOff) {
	
	}

	public void DEA_Decrypt(byte[] key, short keyOff, byte de,
			byte[] dataOut, short outOff) {
	
	}

	/**
	 * 用过程密钥按ISO 9797-1算法3（补80 00..）计算8字节MAC：前面各块单DES-CBC，末块3DES
	 */
	public void DEA_MAC(byte[] dataIn, short off, short length, byte[] TAC) {
		// Padding always adds 0x80 then zeros up to the next multiple of 8. Example: length 16
		// gives 24 bytes and length 5 gives 8 bytes, so at least one padding byte always exists.
		byte[] data = new byte[(length / 8 + 1) * 8];
		System.arraycopy(dataIn, off, data, 0, length);
		data[length] = (byte) 0x80;
		byte[] key = new byte[24];
		// Expands sessKey K1K2 to the 24-byte K1K2K1 form that DESede requires.
		System.arraycopy(sessKey, 0, key, 0, 16);
		System.arraycopy(sessKey, 0, key, 16, 8);
		try {
			byte[] iv = new byte[8];
			// Every block except the last is chained through single-DES-CBC under K1 from a zero
			// IV. The last output block becomes the IV for the final step.
			if (data.length > 8) {
				MACcalculate.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessKey, 0, 8, "DES"), new IvParameterSpec(iv));
				byte[] chain = MACcalculate.doFinal(data, 0, data.length - 8);
				System.arraycopy(chain, chain.length - 8, iv, 0, 8);
			}
			deskey = new SecretKeySpec(key, "DESede");
			cipherDES.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(iv));
			// 3DES-CBC of the last block with that IV equals 3DES of (last block XOR chain), which
			// completes the ISO 9797-1 algorithm 3 MAC.
			byte[] mac = cipherDES.doFinal(data, data.length - 8, 8);
			// A TAC shorter than 8 bytes receives a truncated MAC.
			System.arraycopy(mac, 0, TAC, 0, Math.min(8, TAC.length));
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
	}

}
