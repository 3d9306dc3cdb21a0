/*
 * Triple-DES and single-DES helpers over byte arrays and hex strings. Keys arrive as raw bytes,
 * hex strings or SecretKey objects. Desede widens a 16-byte two-part key to 24 bytes, while
 * encryptDESede and decryptDESede build triple-DES by hand from three single-DES CBC passes over
 * the first and second 8-byte halves of the key. Every CBC cipher uses the shared iv field.
 * Methods that catch exceptions print them and return null. encode and decodePosPkg use pos3DesKey
 * through the BC provider with PKCS7 padding.
 */
package com.symetor.hce.PBOCHCE.util;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Des
{
    public static final String DESede_ALGORITHM = "DESede";
    public static final String DESede_ECB_NoPadding = "DESede/ECB/NoPadding";
    /**
     * Hex string decoded into the key bytes for encode and decodePosPkg; it is not final, so
     * reassigning it changes both.
     */
    public static String pos3DesKey = "REPLACE_WITH_32_HEX_CHAR_3DES_KEY";
    public static final String KEY_ALGORITHM = "DESede";
    public static final String DESEDE_CBC_PKCS7Padding = "DESede/CBC/PKCS7Padding";
    /**
     * Eight-byte IV shared by every CBC cipher in the class, wrapped in a new IvParameterSpec on
     * each call.
     */
    private static byte[] iv = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    
    /**
     * Encrypts the input and its backByte form under the same key with encryptDESede and joins
     * both results into one hex string; any failure is printed and yields null.
     */
    public static String ProcessKey(byte[] plainTextFull, byte[] key)
    {
        try
        {
            byte[] encryptedData1 = encryptDESede(plainTextFull, key);
                byte[] encryptedData2 = encryptDESede(
                HandleData.backByte(plainTextFull), key);
                return HandleData.bytesToHexString1(encryptedData1) + HandleData.bytesToHexString1(encryptedData2);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Like ProcessKey, except the first part uses the library DESede cipher with PKCS5 padding on
     * a Desede-built key. Its output is the input length rounded up to the next 8-byte block, plus
     * a full extra block when the input is already aligned.
     */
    public static String ProcessKey2(byte[] plainTextFull, byte[] key) {
        try {
            byte[] encryptedData1 = enCodeDesKeyData(plainTextFull, Desede(key));
                byte[] encryptedData2 = encryptDESede(
                HandleData.backByte(plainTextFull), key);
                return HandleData.bytesToHexString1(encryptedData1) + HandleData.bytesToHexString1(encryptedData2);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Generates a fresh random DESede key asking for 168 key bits; if the algorithm is
     * unavailable, it prints the error and returns null.
     */
    public static SecretKey getDesKey()
    {
        SecretKey key = null;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("DESede");
            keyGen.init(168);
            key = keyGen.generateKey(); } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }

    public static SecretKey Desede(byte[] keyValue)
    {
        try
        {
            byte[] keyBytes = keyValue;
            // A 16-byte key K1||K2 becomes K1||K2||K1 by copying its first 8 bytes to the end,
            // giving the 24 bytes DESedeKeySpec needs. Other lengths pass through unchanged, and
            // fewer than 24 bytes make the spec throw, so the method returns null.
            if (keyValue.length == 16) {
                keyBytes = new byte[24];
                System.arraycopy(keyValue, 0, keyBytes, 0, 16);
                System.arraycopy(keyValue, 0, keyBytes, 16, 8);
            }
            DESedeKeySpec spec = new DESedeKeySpec(keyBytes);
            SecretKeyFactory desede = SecretKeyFactory.getInstance("DESede");
           SecretKey key = desede.generateSecret(spec);
           return key; } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] enCodeDesKeyData(byte[] plainTextFull, SecretKey secretKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Exceptions are thrown rather than caught, so the caller handles cipher failures.
        IvParameterSpec iv1 = new IvParameterSpec(iv);
        // PKCS5 padding accepts any input length; for example, 16 bytes in gives 24 bytes out.
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, secretKey, iv1);
         byte[] make_d3 = c.doFinal(plainTextFull);

           return make_d3;
    }

   public static byte[] enCodeDesKeyData2(byte[] plainTextFull, String key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKey desKey = null;
        // The hex key goes through Desede, so a 32-character hex key is widened to the 24-byte
        // form.
        desKey = Desede(HandleData.HexString2Bytes(key));
        IvParameterSpec iv1 = new IvParameterSpec(iv);
        Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, desKey, iv1);
       byte[] make_d3 = c.doFinal(plainTextFull);

        return make_d3;
    }

    /**
     * Decrypts with no padding, so the input must be a multiple of 8 bytes and any padding bytes
     * stay in the result. The plaintext becomes a String in the platform default charset, and any
     * failure is printed and returns null.
     */
    public static String deCodeDesKeyData(byte[] encryptedData, SecretKey key) {
        String mingdata = null;
        try {
            Cipher c1 = Cipher.getInstance("DESede/CBC/NoPadding");
            c1.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] b = c1.doFinal(encryptedData);
            mingdata = new String(b);
        }
        catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return mingdata;
    }

    /**
     * Counterpart of enCodeDesKeyData2, with the same hex key handling and PKCS5 padding, which is
     * stripped here. Errors, including a wrong key that fails the padding check, give null.
     */
    public static String deCodeDesKeyData2(byte[] encryptedData, String key) {
        String mingdata = null;
        SecretKey desKey = null;
        try {

            IvParameterSpec iv1 = new IvParameterSpec(iv);
            desKey = Desede(HandleData.HexString2Bytes(key));
            Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, desKey, iv1);
            byte[] make_d3 = c.doFinal(encryptedData);
            mingdata = new String(make_d3);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return mingdata;
    }

    /**
     * Two-key triple-DES built by hand: encrypt with key bytes 0 to 7, decrypt with bytes 8 to 15,
     * then encrypt again with bytes 0 to 7. Each step is a single-DES CBC pass with the shared IV.
     * The key needs at least 16 bytes and the data a multiple of 8 bytes, and for input longer
     * than one block each pass chains its blocks on its own.
     */
    public static byte[] encryptDESede(byte[] plainTextFull, byte[] key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        byte[] plainText = new byte[8];
        byte[] plainText2 = new byte[8];
        for (int i = 0; i < 8; i++) {
            plainText[i] = key[i];
        }
        for (int i = 0; i < 8; i++) {
            plainText2[i] = key[(i + 8)];
        }

        byte[] encryptData1 = encryptDES(plainTextFull, plainText);

        byte[] encryptData2 = decryptDES(encryptData1, plainText2);

        byte[] encryptData3 = encryptDES(encryptData2, plainText);

        return encryptData3;
    }

    /**
     * Reverses encryptDESede by running the three passes backwards: decrypt with bytes 0 to 7,
     * encrypt with 8 to 15, then decrypt with 0 to 7.
     */
    public static byte[] decryptDESede(byte[] decryData, byte[] key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        byte[] plainText = new byte[8];
        byte[] plainText2 = new byte[8];
        for (int i = 0; i < 8; i++) {
            plainText[i] = key[i];
        }
        for (int i = 0; i < 8; i++) {
            plainText2[i] = key[(i + 8)];
        }

        byte[] encryptData1 = decryptDES(decryData, plainText);

        byte[] encryptData2 = encryptDES(encryptData1, plainText2);

        byte[] encryptData3 = decryptDES(encryptData2, plainText);

        return encryptData3;
    }

    public static byte[] encryptDES(byte[] encryptString, byte[] encryptKey)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        IvParameterSpec iv1 = new IvParameterSpec(iv);

        SecretKeySpec deskey = new SecretKeySpec(encryptKey, "DES");

        // No padding is applied, so the input must be a whole number of 8-byte blocks or doFinal
        // throws IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");

        cipher.init(Cipher.ENCRYPT_MODE, deskey, iv1);
        byte[] encryptedData = cipher.doFinal(encryptString);

        return encryptedData;
    }

    public static byte[] decryptDES(byte[] decryptString, byte[] decryptKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        IvParameterSpec iv1 = new IvParameterSpec(iv);

        SecretKeySpec deskey = new SecretKeySpec(decryptKey, "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");

        cipher.init(Cipher.DECRYPT_MODE, deskey, iv1);
        byte[] decryptedData = cipher.doFinal(decryptString);

        return decryptedData;
    }

    /**
     * Produces lower-case hex, two digits per byte; masking with 0xFF turns a byte of -1 into ff
     * instead of a sign-extended value.
     */
    public static String byte2HexString(byte[] b)
    {
        StringBuffer sb = new StringBuffer();
        int i = 0; for (int len = b.length; i < len; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1)
                sb.append("0" + hex);
            else {
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    public static byte[] String2Byte(String info)
    {
        byte[] outputText = null;
        // Odd-length input returns null. Each pair of characters is parsed as one hex byte, so
        // "0aFF" gives 0x0A and 0xFF, and a non-hex pair throws NumberFormatException.
        if (info.length() % 2 != 1) {
            outputText = new byte[info.length() / 2];
            int i = 0; for (int l = 0; i < info.length(); l++) {
                outputText[l] = Integer.decode("0x" + info.substring(i, i + 2)).byteValue();

                i += 2;
            }
        }
        return outputText;
    }

    public static String encode(String plainText)
    {
        String str = null;
        try {
            byte[] plainTextFull = HandleData.HexString2Bytes(plainText);
            byte[] key;
            {
                key = HandleData.HexString2Bytes(pos3DesKey);
            }
            IvParameterSpec iv1 = new IvParameterSpec(iv);
            SecretKeySpec skey = new SecretKeySpec(key, "DESede");
            // Asks for the "BC" provider by name, so if that provider is not registered the call
            // fails and null is returned.
            Cipher c = Cipher.getInstance("DESede/CBC/PKCS7Padding", "BC");
            c.init(Cipher.ENCRYPT_MODE, skey, iv1);
            byte[] make_d3 = c.doFinal(plainTextFull);
            str = HandleData.bytesToHexString1(make_d3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String decodePosPkg(String encryptStr)
    {
        // Flag 2 is Base64.NO_WRAP. This decode sits outside the try block, so malformed Base64
        // throws out of the method instead of yielding null.
        byte[] byteMi = Base64.decode(encryptStr, 2);
        byte[] key;
        {
            key = HandleData.HexString2Bytes(pos3DesKey);
        }

        String str = null;
        try {
            IvParameterSpec iv1 = new IvParameterSpec(iv);
            SecretKeySpec skey = new SecretKeySpec(key, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, skey, iv1);
            byte[] decryptData = cipher.doFinal(byteMi);
            // Decoded with the platform default charset.
            str = new String(decryptData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
