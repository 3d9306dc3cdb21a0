package com.symetor.hce.PBOCHCE.trade;

import android.annotation.SuppressLint;
import android.content.Context;

import com.symetor.hce.PBOCHCE.db.HCE_LUKModel;
import com.symetor.hce.Session.Session;
import com.edog.ELibrary;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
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
		if (session != null) {
			this.session = session;
		}

		init = JCSystem.makeTransientByteArray((short) 8,
				JCSystem.MEMORY_TYPE_TRANSIENT_DESELECT);
		sessKey = JCSystem.makeTransientByteArray((short) 16,
				JCSystem.MEMORY_TYPE_TRANSIENT_DESELECT);
		deskey = new SecretKeySpec(new byte[24], "DESede");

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

	public boolean Gen_SK(int way, Context context, boolean isPIN_RE,
			HCE_LUKModel mLukModel) {

		return false;
	}

	public void DEA_Encrypt(byte[] key, short keyOff, byte de,
			byte[] dataOut, short outOff) {
	
	}

	public void DEA_Decrypt(byte[] key, short keyOff, byte de,
			byte[] dataOut, short outOff) {
	
	}

	public void DEA_MAC(byte[] dataIn, short off, short length, byte[] TAC) {
	
	}

}
