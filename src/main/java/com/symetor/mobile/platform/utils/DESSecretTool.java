/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Both methods build their cipher from the same static iv and KEY, so
 * decrypt can only read strings that encrypt produced with those same values. Null or empty input
 * returns an empty string without touching the cipher.
 */
package com.symetor.mobile.platform.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESSecretTool 
{
	/**
	 * Eight bytes long, which matches the DES block size that CBC mode needs for its IV. Both
	 * methods share it.
	 */
	private static byte[] iv  = {(byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7,(byte) 8};
	private static final String KEY = "CHANGEME";
	public static String encrypt(String clearText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
    	String ret="";
    	// A null or empty argument gives "" rather than null, so callers of encrypt never receive
    	// null.
    	if(clearText==null||"".equals(clearText)){
    		return "";
    	}else{
    		IvParameterSpec ivp = new IvParameterSpec(iv);
            SecretKeySpec key = new SecretKeySpec( KEY.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivp);
            // Both the text and the key are turned into bytes with the platform default charset.
            // Decrypt rebuilds the string the same way, so a round trip only works when both sides
            // share that charset.
            byte[] encryptedData = cipher.doFinal(clearText.getBytes());
            // PKCS5 padding makes the ciphertext a multiple of 8 bytes; for example, 5 input bytes
            // become 8. That byte array is then Base64-encoded for storage as text.
            ret = Base64.encode(encryptedData);
    	}
        return ret;
    }

    public static String decrypt(String encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
    	String ret = "";
    	if(encrypted==null||"".equals(encrypted)){
        	ret="";
        }else{
        	Base64 base64 = new Base64();
            byte[] encryptedData = base64.decode(encrypted);
            
            IvParameterSpec iv$ = new IvParameterSpec(iv);
            SecretKeySpec key$ = new SecretKeySpec(KEY.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key$, iv$);

            // A wrong key, wrong IV or corrupted Base64 usually fails here with
            // BadPaddingException, which is passed on to the caller.
            byte[] decrypted = cipher.doFinal(encryptedData);
            // trim also removes any leading or trailing spaces that were in the original
            // plaintext.
            ret = (new String(decrypted)).trim();
            // The plaintext "null", in any letter case, comes back as a real null reference, so a
            // stored "NULL" decrypts to null.
            if( ret.equalsIgnoreCase("null"))
            {
            	ret = null;
            }
        } 
        return ret;
    }
}
