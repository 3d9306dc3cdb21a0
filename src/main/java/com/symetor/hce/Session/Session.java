/*
 * Runs a card-style secure messaging session over command APDUs. It keeps static DES and 3DES
 * engines and session keys, and tracks authentication state as bit flags in sSecureLevel.
 * initcipher must run first for an engine: it sizes the shared storage_buffer and records a
 * two-byte transformation code for that engine in getformation. update, sign and doFinal then
 * split data into 8-byte blocks, chain them by hand through the ICV or STATE area, and encrypt
 * each block through loopDesEngine. setICV and getICV save and restore per-engine snapshots, so
 * the MAC and cipher chains survive each other's use of storage_buffer. verifyExternalAuthenticate
 * sets EXTERNAL_DONE, after which unwrap_check and unwrap_final verify the MAC on commands and
 * decrypt their data; RSA helpers rebuild keys from byte components before ComputeRSA.
 */
package com.symetor.hce.Session;

import android.annotation.SuppressLint;
import android.media.MediaCodec;

import com.symetor.hce.PBOCHCE.trade.ALG;
import com.symetor.hce.PBOCHCE.trade.CardException;
import com.symetor.hce.PBOCHCE.util.HandleData;
import com.symetor.hce.PBOCHCE.util.Util;

import java.math.BigInteger;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sessions share the static engines, keyvalue, keyinfo, keyBufsCBC and bSCP, so two sessions used
 * at once change each other's key material and protocol choice.
 */
public class Session {
    /**
     * Rebuilt from keyvalue for every block in loopDesEngine, zero-filled up to 24 bytes, and used
     * to key a fresh 3DES engine when the given engine is not 3DES.
     */
    static byte[] keyBufsCBC;
    /**
     * The only level or channel value that isOpen and unwrap_check accept;
     * closeSecureChannel(byte) and unwrap pass it in.
     */
    private static byte CHANNEL_NB = 1;
    /**
     * When true, unwrap(byte[], short, short) leaves the buffer untouched and returns 0.
     */
    private boolean isComeFromCloud;
    /**
     * Key-encryption key for decryptVerifyKey, decryptData and encryptData; when getSCP() is 2
     * those methods switch to oKeyKek, but oKEK still goes through initcipher first, so it must
     * not be null.
     */
    public Key oKEK;
    // [0] buffered length, [1-8] block data, [9] mode, [11-18] ICV
    protected byte[] storage_buffer;
    /**
     * Bit flags: MAC 0x01 and ENC 0x02 come from P1 of EXTERNAL AUTHENTICATE, INIT_UPDATE_DONE is
     * 0x10 and EXTERNAL_DONE is 0x20; closeSecureChannel() zeroes the value.
     */
    public short sSecureLevel;
    /**
     * Written to transformation[0] for the oMac_scp2 and ALG.MACcalculate engines; its value 0x13
     * has bit 0x10 set, which is what sends loopDesEngine into its per-block algorithm choice.
     */
    public static byte ALG_DES_CBC_ISO9797_M2_ALGO3 = 19;
    public static String[] ALGORITHMARRAY = {"DES/ECB/NoPadding", "DES/CBC/NoPadding", "DESede/ECB/NoPadding", "DESede/CBC/NoPadding"};
    /**
     * Cleared at the start of every verifyExternalAuthenticate call.
     */
    public static byte des_8bytekey = 0x00;
    private static final String ALGORITHM_3DES = "DESede";
    private static final String ALGORITHM_DES = "DES";
    private static final short KEY_LENGTH = 16;
    private static final short MAC8_LENGTH = 8;
    /**
     * Written to both transformation bytes for oCipher; the block engines read (transformation[0]
     * & 3) == 1 as no padding, and getLength reads an odd transformation[1] as a 4-byte MAC.
     */
    private final byte ALG_DES_CBC_NOPAD = 0x0001;
    /**
     * Key length from the last setKey or setKeyAsTriple call; the five-argument loopDesEngine
     * overwrites it with 16 on entry.
     */
    protected static short keyinfo;
    /**
     * Raw bytes of the last key set by setKey, setKeyAsTriple or setcipherKey; loopDesEngine
     * copies them into keyBufsCBC.
     */
    protected static byte[] keyvalue;
    /**
     * Added to pOffset in getCPLCData, so CPLC bytes are read from SebaCPLC starting 3 bytes in.
     */
    private final short OFFSET_CPLC_DATA = 3;
    /**
     * CLA bit that unwrap_check tests to tell a secured command from a plain one.
     */
    private final short SECURE_MESSAGING = 0x0004; // 0000 0100
    /**
     * Start of the 16 bytes that setSessionKey and setSessionKey_SCP2 encrypt to derive a session
     * key.
     */
    private final short OFFSET_RANDOM_SESSION_KEY = 33;
    /**
     * Where the derived key is written in the same buffer: 16 bytes, offsets 240 to 255.
     */
    private final short OFFSET_KEK = 240;
    /**
     * Start of the 16-byte workspace (224 to 239) that verifyExternalAuthenticate uses to rebuild
     * the expected host cryptogram.
     */
    private final short OFFSET_RANDOM_ICV = 224;
    private final short SIZE_RANDOM = 8;
    private final short CRYPTOGRAM_LENGTH = 8;
    private final short MAC_LENGTH = 8;
    private final short EXTERNAL_DONE = 0x0020;
    private final short ENC = 0x0002; // 0000 0010
    private final short MAC = 0x0001; // 0000 0001
    /**
     * Together with EXTERNAL_DONE, one of the two states that closeSecureChannel and isOpen check
     * to see whether a channel is open.
     */
    private final short INIT_UPDATE_DONE = 0x0010; // 0001 0000
    private final byte CHANNEL_ERROR = 8;
    /**
     * P1 of EXTERNAL AUTHENTICATE may use only its two low bits; combined with INVALID_SECURITY
     * this leaves 0x00, 0x01 and 0x03 as accepted values.
     */
    private final short VALID_EXTERNAL_AUTH = 0xfc;// 1111 1100
    private final short INVALID_SECURITY = 0x02;
    private final byte CLEAR_SECURE_MESSAGING = (byte) 0xfb; // 1111 1011
    /**
     * Upper limit, 248, on command data left after the 8-byte MAC is removed in unwrap_final.
     */
    private final short MAX_DATA_SECURE_CHANNEL = 0xF8;
    /**
     * Used in unwrap_final as a marker value: whenever the selected check value equals 8, the
     * command is rejected.
     */
    private final byte PADDING = 0x08;
    private final byte SCP_VALUE_02 = 0x02;
    /**
     * Static, so the protocol choice is shared by all sessions; verifyExternalAuthenticate sets it
     * to 2 and getSCP returns it.
     */
    public static byte bSCP;
    /**
     * Set to 1 by closeSecureChannel(byte); in unwrap_check's no-security path, a value of 0 makes
     * a secured CLA pass through without unwrapping.
     */
    public byte bSessionReset;
    /**
     * Source array for getCPLCData.
     */
    public byte[] SebaCPLC;
    public byte[] baTag00CF;
    public Cipher SignatureDES;

    public boolean isComeFromCloud() {
        return isComeFromCloud;
    }

    public void setComeFromCloud(boolean comeFromCloud) {
        isComeFromCloud = comeFromCloud;
    }

    /**
     * Copy of storage_buffer taken by setICV for oMac and ALG.MACcalculate and put back by getICV,
     * so a MAC chain survives other engines reusing storage_buffer.
     */
    private byte[] oMacBuffer = null;
    /**
     * Same kind of snapshot for the shared oCipher engine.
     */
    public byte[] oCipherBuffer = null;
    private CardException mCardException;

    /**
     * Byte of storage_buffer holding the desMode passed to initBuffer; RSAdoFinal and ComputeRSA
     * read 2 there as the private-key direction.
     */
    public static final short MODE_OFFSET = 9;
    /**
     * Start of the 8-byte chaining value that doFinal XORs into each block.
     */
    public static final short STATE_OFFSET = 10;
    /**
     * Start of the 8-byte chaining value used by update, setICV, getICV and compareToICV.
     */
    public static final short ICV_OFFSET = 11;
    public static final short PATTERN_LENGTH = 8;

    public static final byte DES_1KEY = 1;
    public static final byte DES_2KEY = 2;
    public static final short DES_BLOCK_SIZE = 8;

    private static final short LENGTH_DES3_2KEY = (short) 128; // 16 * 8
    private static final byte CIPHER = 2;

    public static final byte ALGO_NOPAD = 1;
    public static final byte ALGO_M1 = 2;
    public static final byte ALGO_M2 = 3;

    public static final byte ALG_DES_MAC4_NOPAD = 1;
    public static final byte ALG_DES_CBC_ISO9797_M2 = 3;
    public static final byte ALG_DES_MAC8_ISO9797_M2 = 6;
    public static final byte ALG_DES_ECB_NOPAD = 5;

    public static final byte ALG_RSA_PKCS1 = 10;
    public static final byte ALG_RSA_ISO9796 = 11;
    public static final byte ALG_RSA_NOPAD = 12;

    public static final byte ALG_DES_MAC8_ISO9797_1_M2_ALG3 = 20;


    public static final byte OP_FREE = -128;
    public static final byte OP_SECURED = -124;

    /**
     * The engines are static and shared by all sessions; initcipher, getLength, setICV and getICV
     * tell them apart by reference identity, not by algorithm name.
     */
    public static Cipher oCipher;
    public static Cipher oDerivation;
    public static Cipher oMac_scp2;
    /**
     * The only per-instance engine; the Session(int) constructor leaves it null.
     */
    private Cipher oMac;

    private static final short MASK_LOGICAL_CHANNEL = (short) 0xfffc;

    public static final byte C_MAC = 1;
    public static final byte C_DECRYPTION = 2;

    /**
     * Equals the bit that getSecurityLevel sets for EXTERNAL_DONE; unwrap_check compares the whole
     * level to it, so it matches only when neither the MAC nor the ENC bit is set.
     */
    public static final byte AUTHENTICATED = (byte) 0x80;
    public static final short SW_ALGO_NOT_SUPPORTED = (short) 0x9484;
    public static final short SW_MORE_DATA = 0x6310;
    public static final short SW_DATA_NOT_FOUND = 0x6A88;
    public static final short SW_CRYPTOGRAM_NOT_VERIFIED = 0x6300;
    public static final short SW_WRONG_CHECK_VALUE = (short) 0x9485;
    public static final short SW_OP_CM_LOCKED = 0x6283;
    public static final short SW_REF_DATA_NOT_FOUND = 0x6A88;
    public static final short ILLEGAL_USE = 0x0005;

    // security level
    public static final byte NO_SECURITY_LEVEL = 0x00; // 0000 ==> NO security required

    // flag encipher / decipher (used in loopDesengine)
    public static final byte STILL_CALL = 0x00;
    public static final byte LAST_CALL = 0x01;

    /**
     * getCipher encrypts only for MODE_ENCRYPT; any other value, this one included, initialises
     * for decryption.
     */
    public static final byte MODE_DECRYPT = 0x01;

    public static final byte MODE_ENCRYPT = 0x02;

    /**
     * The four keys start as 24-byte all-zero 3DES keys; closeSecureChannel() sets them to null,
     * and initcipher dereferences whichever key it is given.
     */
    public Key oKeyVerify;
    public Key oKeyMac;
    public Key oKeyAuthEnc;
    public Key oKeyKek;

    public static final byte MODE_SIGN = 0x01;
    public static final byte MODE_VERIFY = 0x02;


    /**
     * [0] selects the padding family and the 0x10 per-block mode, [1] selects the MAC length by
     * parity. It is overwritten by each initcipher and restored from getformation by getLength and
     * getICV. RSAdoFinal reads 10 and 12 in [0].
     */
    public byte[] transformation;
    /**
     * Keyed by engine name ("oDerivation", "oCipher", "oMac", "oMac_scp2", "MACcalculate"); each
     * value is a copy of transformation taken at that engine's initcipher.
     */
    public HashMap<String, byte[]> getformation;
    /**
     * Built by setCRTparam; when set, ComputeRSA reinitialises the engine from these instead of
     * using whatever key it was given.
     */
    private RSAPublicKeySpec initPubKeySpec;
    private RSAPrivateKeySpec initPriKeySpec;

    /**
     * If the provider lacks an algorithm, the exception is swallowed and that engine field keeps
     * its previous value, which is null on first use.
     */
    public Session() {
        oKeyVerify = new SecretKeySpec(new byte[24], "DESede");
        oKeyMac = new SecretKeySpec(new byte[24], "DESede");
        oKeyAuthEnc = new SecretKeySpec(new byte[24], "DESede");
        oKeyKek = new SecretKeySpec(new byte[24], "DESede");
        transformation = new byte[2];
        getformation = new HashMap<>();
        try {
            oMac = Cipher.getInstance("DESede/CBC/NoPadding");
            oDerivation = Cipher.getInstance("DESede/CBC/NoPadding");
            oCipher = Cipher.getInstance("DESede/CBC/NoPadding");
            oMac_scp2 = Cipher.getInstance("DES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {}
    }

    /**
     * Sets the same zero keys but creates no engines: the static engines must come from an earlier
     * Session() and oMac stays null; d is ignored.
     */
    public Session(int d) {
        oKeyVerify = new SecretKeySpec(new byte[24], "DESede");
        oKeyMac = new SecretKeySpec(new byte[24], "DESede");
        oKeyAuthEnc = new SecretKeySpec(new byte[24], "DESede");
        oKeyKek = new SecretKeySpec(new byte[24], "DESede");
        transformation = new byte[2];
        getformation = new HashMap<>();
    }

    /**
     * Always reinitialises and returns the shared oDerivation engine, so each call resets
     * storage_buffer to the 11-byte layout with transformation 5/5. The engine is 3DES CBC with
     * the zero IV, so every doFinal restarts its chain.
     */
    public Cipher getCipher(Key key, int desMode) throws CardException {
        Cipher oderivation = Session.oDerivation;
        initcipher(oderivation, desMode == MODE_ENCRYPT ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, desMode, key, zeroIv);
        return oderivation;
    }

    /**
     * Throws SW_CONDITIONS_NOT_SATISFIED unless secerrLevl is 1 and sSecureLevel shares a bit with
     * keyreference. Example: sSecureLevel 0x23 passes for EXTERNAL_DONE (0x20) but fails for
     * INIT_UPDATE_DONE (0x10).
     */
    public synchronized void isOpen(short secerrLevl, short keyreference) {
        try {
            if (secerrLevl != CHANNEL_NB) {
                CardException e1 = new CardException();
                e1.setErrorCode(e1.SW_CONDITIONS_NOT_SATISFIED);
                throw e1;
            }
            if ((sSecureLevel & keyreference) == 0) {
                CardException e1 = new CardException();
                e1.setErrorCode(e1.SW_CONDITIONS_NOT_SATISFIED);
                throw e1;
            }
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Requires an open channel (EXTERNAL_DONE or INIT_UPDATE_DONE), else isOpen throws. Drops the
     * MAC and encryption keys but leaves sSecureLevel, oKeyKek and oKeyVerify as they are.
     */
    public synchronized void closeSecureChannel(byte secerrLevl) {
        isOpen(secerrLevl, (short) (EXTERNAL_DONE | INIT_UPDATE_DONE));
        oKeyMac = null;
        oKeyAuthEnc = null;
        bSessionReset = 1;
    }

    /**
     * Unlike the byte overload it never throws for a closed channel: it just does nothing. When a
     * channel is open it clears all four keys and the level, so new keys must be set before
     * initcipher is used again.
     */
    public synchronized void closeSecureChannel() {
        if ((sSecureLevel & (INIT_UPDATE_DONE | EXTERNAL_DONE)) != 0) {
            oKeyMac = null;
            oKeyAuthEnc = null;
            oKeyKek = null;
            oKeyVerify = null;
            sSecureLevel = 0;
        }
    }

    /**
     * Needs EXTERNAL_DONE. It decrypts a tag/length/key block in place at lgBuf and returns true
     * at once for tag 0x80. Otherwise it loads the key into oKeyVerify, expects a length byte of
     * 3, and returns whether the three bytes after it match the check value computed by
     * doFinalICV.
     */
    public boolean decryptVerifyKey(byte securityLevel, byte[] tlv, short lgBuf) throws CardException {
        isOpen(securityLevel, EXTERNAL_DONE);
        Cipher myDECObj = getCipher(oKEK, 1);
        // Under SCP 2 the same derivation engine is reinitialised with oKeyKek, replacing the oKEK
        // setup from the line above.
        if (getSCP() == 0x02) {
            initcipher(myDECObj, Cipher.ENCRYPT_MODE, 0, oKeyKek, null);
        }
        byte lgKey;
        short keyOffset;
        try {
            // tlv[lgBuf] = tag, tlv[lgBuf + 1] = key length, key data follows
            lgKey = tlv[(short) (lgBuf + 1)];
            byte keyTag = tlv[lgBuf];
            keyOffset = (short) (lgBuf + 2);
            // Decrypts lgKey bytes in place; with NoPadding, a length that is not a multiple of 8
            // throws and the catch turns it into SW_WRONG_DATA.
            myDECObj.doFinal(tlv, keyOffset, lgKey, tlv, keyOffset);
            // Tag 0x80 returns right after decryption, leaving the plain key in tlv and oKeyVerify
            // unchanged.
            if (keyTag == (byte) 0x80) {
                return true;
            }
            // setKeyAsTriple fills keyvalue, and setKey then builds the replacement key from it.
            // Example: a 16-byte K1|K2 on a 3DES key becomes the 24-byte K1|K2|K1.
            setKeyAsTriple(oKeyVerify, tlv, keyOffset, lgKey);
            oKeyVerify = setKey(oKeyVerify, keyvalue, (short) 0, (short) keyvalue.length);
        } catch (Throwable t) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_WRONG_DATA);
            throw mCardException;
        }
        // Points just past the key, where the length of the key check value is expected.
        lgBuf = (short) (keyOffset + lgKey);
        if (tlv[lgBuf] != 3) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.otherError);
            throw mCardException;
        }
        initcipher(oCipher, Cipher.ENCRYPT_MODE, 2, oKeyVerify, null);
        // The first 3 bytes of the block left at ICV_OFFSET are compared with the check value that
        // follows the length byte.
        return (doFinalICV(oCipher, tlv, (short) (lgBuf + 1), (short) 3) == 0);
    }


    /**
     * update clears the ICV area before reading it, so this encrypts one zero block followed by a
     * full 80 00..00 padding block in CBC. It then compares length bytes at data[offset] against
     * the last cipher block left at ICV_OFFSET; 0 means they match.
     */
    public short doFinalICV(Cipher engine, byte[] data, short offset, short length) {
        update(engine, storage_buffer, ICV_OFFSET, (byte) DES_BLOCK_SIZE, LAST_CALL);
        return Util.arrayCompare(data, offset, storage_buffer, ICV_OFFSET, length);
    }

    /**
     * Every call starts a new chain: the block and ICV areas are zeroed first, so nothing chains
     * across calls. ISO 9797 method 2 padding is always added, blocks are XORed with the ICV by
     * hand, and each block is encrypted through loopDesEngine. Returns the number of bytes passed
     * to the engine.
     */
    public short update(Cipher cipher, byte[] inBuff, short inOffset, short length, byte flag) {
        short dataLengthApplied = 0;
        Arrays.fill(this.storage_buffer, 1, 1 + PATTERN_LENGTH, (byte) 0);
        Arrays.fill(this.storage_buffer, ICV_OFFSET, ICV_OFFSET + PATTERN_LENGTH, (byte) 0);
        if (cipher == null) {
            CardException e1 = new CardException();
            e1.setErrorCode(e1.otherError);
            throw e1;
        }
        // inBuff is copied whole, and the padded data must end inside these 256 bytes or the
        // writes below go out of range.
        byte[] paddedBuff = new byte[256];
        Util.arrayCopyNonAtomic(inBuff, (short) 0, paddedBuff, (short) 0, (short) inBuff.length);
        // ISO 9797 method 2 padding: 0x80 followed by zeros up to a block boundary
        paddedBuff[inOffset + length++] = (byte) 0x80;
        // Example: length 13 becomes 14 with the 0x80 byte, 14 % 8 = 6 gives 2 zero bytes, total
        // 16 (two blocks). Length 8 becomes 9 and takes 7 zeros, so a full padding block is added.
        byte LastBlockPadding = (byte) ((byte) DES_BLOCK_SIZE - (byte) (length % DES_BLOCK_SIZE));
        if (LastBlockPadding != DES_BLOCK_SIZE) {
            for (byte i = 0; i < LastBlockPadding; i++) {
                paddedBuff[inOffset + length + i] = (byte) 0x00;
            }
            length += LastBlockPadding;
        }
        short dataLengthRemaining = length;
        short dataLengthLeft = 0, spaceLeft = 0;
        while (dataLengthRemaining > 0) {
            // storage_buffer[0] counts the bytes already in the 8-byte block at [1..8]; it is 8
            // only right after a block has been filled.
            if (this.storage_buffer[0] != (byte) PATTERN_LENGTH) {
                spaceLeft = (short) (PATTERN_LENGTH - this.storage_buffer[0]);
                dataLengthLeft = (dataLengthRemaining <= spaceLeft ? dataLengthRemaining : spaceLeft);
                Util.arrayCopyNonAtomic(paddedBuff, inOffset, this.storage_buffer, (short) (this.storage_buffer[0] + 1), dataLengthLeft);
                // CBC step done by hand: the block is XORed with the previous cipher block, which
                // is zero for the first block.
                for (byte i = 0; i < PATTERN_LENGTH; i++) {
                    this.storage_buffer[1 + i] ^= this.storage_buffer[ICV_OFFSET + i];
                }
                dataLengthRemaining -= dataLengthLeft;
                inOffset = (short) (inOffset + dataLengthLeft);
                this.storage_buffer[0] += dataLengthLeft;
            }
            // More data follows, so the full block is encrypted in place and its result becomes
            // the chaining value for the next block.
            if (dataLengthRemaining != 0) {
                this.storage_buffer[0] = 0;
                dataLengthApplied += loopDesEngine(cipher, this.storage_buffer, (short) 1, PATTERN_LENGTH, STILL_CALL);
                Util.arrayCopyNonAtomic(this.storage_buffer, (short) 1, this.storage_buffer, ICV_OFFSET, PATTERN_LENGTH);
            } else {
                // When called with STILL_CALL, the last buffered block is still encrypted below.
                // transformation[0] is cleared so loopDesEngine takes its plain path; getLength
                // and getICV later restore the value from getformation.
                if (flag == STILL_CALL) {
                    transformation[0] = 0x00;
                    flag = LAST_CALL;
                }
                break;
            }

        }
        if (flag == LAST_CALL) {
            byte lastLength = this.storage_buffer[0];
            this.storage_buffer[0] = 0x00;
            dataLengthApplied += loopDesEngine(cipher, this.storage_buffer, (short) 1, lastLength, LAST_CALL);
        }
        // Copies the final block into the ICV area and snapshots storage_buffer for oMac, oCipher
        // or ALG.MACcalculate.
        setICV(cipher, this.storage_buffer, (short) 1);
        return dataLengthApplied;
    }


    /**
     * algorithm 0 and 2 start a zero chain; 1 continues from the block left at [1..8] by the last
     * run; 3 keeps the ICV as it stands, for example one preloaded by init. Values 1 to 3 add
     * method 2 padding, while 0 adds none, so its input must be a whole number of blocks.
     */
    public short update(Cipher cipher, int algorithm, byte[] inBuff, short inOffset, short inLength, byte flag) throws CardException {
        byte LastBlockPadding = 0;
        if (algorithm == 0x00 || algorithm == 0x02) {
            Arrays.fill(this.storage_buffer, 1, 1 + PATTERN_LENGTH, (byte) 0);
            Arrays.fill(this.storage_buffer, ICV_OFFSET, ICV_OFFSET + PATTERN_LENGTH, (byte) 0);
        } else if (algorithm == 0x01) {
            System.arraycopy(this.storage_buffer, 1, this.storage_buffer, ICV_OFFSET, PATTERN_LENGTH);
        }
        if (cipher == null) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_WRONG_DATA);
            throw mCardException;
        }
        // The padded input must fit in 400 bytes.
        byte[] paddedBuff = new byte[400];
        Util.arrayCopyNonAtomic(inBuff, (short) 0, paddedBuff, (short) 0, (short) inBuff.length);
        if (algorithm == 0x01 || algorithm == 0x02 || algorithm == 0x03) {
            paddedBuff[inOffset + inLength++] = (byte) 0x80;
            // Example: algorithm 2 with inLength 5 becomes 6 after 0x80, then 2 zeros give one
            // 8-byte block, which is encrypted by the LAST_CALL step.
            LastBlockPadding = (byte) ((byte) DES_BLOCK_SIZE - (byte) (inLength % DES_BLOCK_SIZE));
            if (LastBlockPadding != DES_BLOCK_SIZE) {
                for (byte i = 0; i < LastBlockPadding; i++) {
                    paddedBuff[inOffset + inLength + i] = (byte) 0x00;
                }
                inLength += LastBlockPadding;
            }
        }

        short lengthRemaining = inLength;
        short lengthLeft = 0, spaceLeft = 0, lengthApplied = 0;
        while (lengthRemaining > 0) {
            if (this.storage_buffer[0] != (byte) PATTERN_LENGTH) {
                spaceLeft = (short) (PATTERN_LENGTH - this.storage_buffer[0]);
                lengthLeft = (lengthRemaining <= spaceLeft ? lengthRemaining : spaceLeft);
                Util.arrayCopyNonAtomic(paddedBuff, inOffset, this.storage_buffer, (short) (this.storage_buffer[0] + 1), lengthLeft);
                for (byte i = 0; i < PATTERN_LENGTH; i++) {
                    this.storage_buffer[1 + i] ^= this.storage_buffer[ICV_OFFSET + i];
                }
                lengthRemaining -= lengthLeft;
                inOffset = (short) (inOffset + lengthLeft);
                this.storage_buffer[0] += lengthLeft;
            }
            if (lengthRemaining != 0) {
                this.storage_buffer[0] = 0x00;
                lengthApplied += loopDesEngine(cipher, algorithm, this.storage_buffer, (short) 1, PATTERN_LENGTH, STILL_CALL);
                Util.arrayCopyNonAtomic(this.storage_buffer, (short) 1, this.storage_buffer, ICV_OFFSET, PATTERN_LENGTH);
            } else {
                // Only algorithm 0 turns STILL_CALL into LAST_CALL. With other algorithms under
                // STILL_CALL, the last block stays XORed but not encrypted in [1..8], and setICV
                // copies that block.
                if (flag == STILL_CALL) {
                    transformation[0] = 0x00;
                    if (algorithm == 0x00) {
                        flag = LAST_CALL;
                    }
                }
                break;
            }

        }
        if (flag == LAST_CALL) {
            byte lastLength = this.storage_buffer[0];
            this.storage_buffer[0] = 0x00;
            lengthApplied += loopDesEngine(cipher, algorithm, this.storage_buffer, (short) 1, lastLength, LAST_CALL);
        }
        setICV(cipher, this.storage_buffer, (short) 1);
        return lengthApplied;
    }

    @SuppressLint("TrulyRandom")
    private short loopDesEngine(Cipher cipher, byte[] inBuff, short inOffset, short inLength, byte flag) {
        byte[] outBuff = new byte[264];
        byte temp = (byte) 0;
        keyinfo = 16;
        System.arraycopy(storage_buffer, 1, outBuff, 1, storage_buffer[0]);
        System.arraycopy(inBuff, inOffset, outBuff, storage_buffer[0], inLength);
        short lengthDivided = (short) (storage_buffer[0] + inLength);
        // + binds tighter than >>, so this is lengthDivided / 8: one pass for an 8-byte block and
        // none for a zero-length last call.
        byte loopNumbers = (byte) (temp + lengthDivided >> 3);

        while (loopNumbers != (byte) 0) {
            byte algorithmID = (byte) 0x00;
            // 0 unless bit 0x10 of transformation[0] is set; then 2 marks the final block of a
            // LAST_CALL and 1 marks any other block. With oMac_scp2, a single-DES engine keyed
            // with the first 8 bytes handles type 1 blocks, while a type 2 block is encrypted with
            // 3DES under the full keyBufsCBC.
            algorithmID = ((transformation[0] & 0x10) == 0x00 ? algorithmID : (loopNumbers == (byte) 0x01 && flag == LAST_CALL ? (byte) (algorithmID | (byte) 0x02) : (byte) (algorithmID | (byte) 0x01)));
            loopNumbers--;
            keyBufsCBC = new byte[24];
            byte newLength = (byte) keyinfo;
            if (keyvalue != null) {
                if (keyvalue.length <= 24) {
                    System.arraycopy(keyvalue, 0, keyBufsCBC, 0, keyvalue.length);
                } else {
                    System.arraycopy(keyvalue, 0, keyBufsCBC, 0, keyBufsCBC.length);
                }
            }
            byte[] encryptData = new byte[lengthDivided];
            if (algorithmID == (byte) 0x00 || algorithmID == (byte) 0x02) {
                encryptData = new byte[lengthDivided];
                System.arraycopy(outBuff, 0, encryptData, 0, lengthDivided);
                if (newLength == (byte) 8) {
                    try {
                        encryptData = cipher.doFinal(encryptData);
                    } catch (Exception e) {
                        throw engineError();
                    }
                } else if (newLength == (byte) 16) {
                    // The engine name is the only test here, so a single-DES engine with a 16-byte
                    // keyinfo is handled by a new 3DES instance and never touches its own chain.
                    if (!cipher.getAlgorithm().contains("DESede")) {
                        // a non-3DES engine falls back to a 3DES CBC engine with the stored key
                        SecretKeySpec spec = new SecretKeySpec(keyBufsCBC, "DESede");
                        try {
                            Cipher oDes1Key = javax.crypto.Cipher.getInstance("DESede/CBC/NoPadding");
                            oDes1Key.init(Cipher.ENCRYPT_MODE, spec, Session.zeroIv);
                            encryptData = oDes1Key.doFinal(encryptData);
                        } catch (Exception e) {
                            throw engineError();
                        }
                    } else {
                        try {
                            encryptData = cipher.doFinal(encryptData);
                        } catch (Exception e) {
                            throw engineError();
                        }
                    }
                }
            } else if (algorithmID == (byte) 0x01) {
                encryptData = new byte[lengthDivided];
                System.arraycopy(outBuff, 0, encryptData, 0, lengthDivided);
                try {
                    encryptData = cipher.doFinal(encryptData);
                } catch (Exception e) {
                    throw engineError();
                }
            }
            // The result overwrites the input block in place, where update picks it up as the next
            // ICV.
            System.arraycopy(encryptData, 0, inBuff, inOffset, lengthDivided);
        }
        return lengthDivided;

    }

    /**
     * Wraps any engine failure as a CardException carrying otherError.
     */
    private CardException engineError() {
        CardException e1 = new CardException();
        e1.setErrorCode(e1.otherError);
        return e1;
    }

    /**
     * Same block handling as the five-argument form, but keyinfo is not forced, so newLength
     * follows the last key set. algorithm 0 sets bit 1, which sends unpadded data straight to the
     * given engine. With keyinfo 24 in types 0 or 2, the block is written back as it is.
     */
    private short loopDesEngine(Cipher cipher, int algorithmID, byte[] inBuff, short inOffset, short inLength, byte flag) {
        byte[] outBuff = new byte[264];
        byte temp = (byte) 0;
        System.arraycopy(storage_buffer, 1, outBuff, 1, storage_buffer[0]);
        System.arraycopy(inBuff, inOffset, outBuff, storage_buffer[0], inLength);
        short lengthDivided = (short) (storage_buffer[0] + inLength);
        byte loopNumbers = (byte) (temp + lengthDivided >> 3);

        while (loopNumbers != (byte) 0) {
            byte algorithm = (byte) 0x00;
            algorithm = ((transformation[0] & 0x10) == 0x00 ? algorithm : (loopNumbers == (byte) 0x01 && flag == LAST_CALL ? (byte) (algorithm | (byte) 0x02) : (byte) (algorithm | (byte) 0x01)));
            if (algorithmID == 0x00) {
                algorithm |= 0x01;
            }
            loopNumbers--;
            keyBufsCBC = new byte[24];
            byte newLength = (byte) keyinfo;
            if (keyvalue != null) {
                if (keyvalue.length <= 24) {
                    System.arraycopy(keyvalue, 0, keyBufsCBC, 0, keyvalue.length);
                } else {
                    System.arraycopy(keyvalue, 0, keyBufsCBC, 0, keyBufsCBC.length);
                }
            }
            byte[] outBuffs = new byte[lengthDivided];
            if (algorithm == (byte) 0x00 || algorithm == (byte) 0x02) {

                outBuffs = new byte[lengthDivided];
                System.arraycopy(outBuff, 0, outBuffs, 0, lengthDivided);

                if (newLength == (byte) 8) {
                    try {
                        outBuffs = cipher.doFinal(outBuffs);
                    } catch (Exception e) {
                        throw engineError();
                    }
                } else if (newLength == (byte) 16) {
                    if (!cipher.getAlgorithm().contains("DESede")) {
                        SecretKeySpec spec = new SecretKeySpec(keyBufsCBC, "DESede");
                        try {
                            Cipher oDes1Key = javax.crypto.Cipher.getInstance("DESede/CBC/NoPadding");
                            oDes1Key.init(Cipher.ENCRYPT_MODE, spec, Session.zeroIv);
                            outBuffs = oDes1Key.doFinal(outBuffs);
                        } catch (Exception e) {
                            throw engineError();
                        }
                    } else {
                        try {
                            outBuffs = cipher.doFinal(outBuffs);
                        } catch (Exception e) {
                            throw engineError();
                        }
                    }
                }
            } else if (algorithm == (byte) 0x01) {
                outBuffs = new byte[lengthDivided];
                System.arraycopy(outBuff, 0, outBuffs, 0, lengthDivided);
                try {
                    outBuffs = cipher.doFinal(outBuffs);
                } catch (Exception e) {
                    throw engineError();
                }
            }
            System.arraycopy(outBuffs, 0, inBuff, inOffset, lengthDivided);
        }
        return lengthDivided;

    }

    /**
     * Accepts 8, 16 or 24 bytes and rejects anything else with SW_WRONG_DATA. Case 8 has no break
     * and falls into case 16: keyinfo becomes 16 and key K becomes K|K in keyvalue. The key
     * returned by setKey is not kept, so the caller must rebuild its key from keyvalue.
     */
    public void setKeyAsTriple(Key key, byte[] src, short srcOffset, short srcLength) throws CardException {
        switch (srcLength) {
            case 8:
                keyinfo = 8;
                keyvalue = new byte[keyinfo];
                Util.arrayCopyNonAtomic(src, srcOffset, keyvalue, (short) 0, (short) 8);
            case 16:
                keyinfo = 16;
                keyvalue = new byte[keyinfo];
                Util.arrayCopyNonAtomic(src, srcOffset, keyvalue, (short) 0, srcLength);
                // Copies the last 8 source bytes over keyvalue[8..15]; for a 16-byte source these
                // are the bytes already there, and for 8 bytes this makes the second half.
                Util.arrayCopyNonAtomic(src, (short) (srcOffset + srcLength - 8), keyvalue, (short) 8, (short) 8);
                setKey(key, keyvalue, (short) 0, keyinfo);
                break;
            case 24: // 192 bits
                keyinfo = 24;
                keyvalue = new byte[keyinfo];
                // keyvalue is allocated here but replaced inside setKey, which copies the 24 bytes
                // from src.
                setKey(key, src, srcOffset, keyinfo);
                break;
            default:
                mCardException = new CardException();
                mCardException.setErrorCode(mCardException.SW_WRONG_DATA);
                throw mCardException;
        }
    }

    @SuppressLint("TrulyRandom")
    public Key setKey(Key key, byte[] src, short srcOffset, short srcLength) throws CardException {
        // first, copy the length of the key
        keyinfo = (byte) srcLength;
        try {
            if (key.getAlgorithm().equalsIgnoreCase("DESede")) {
                if (srcLength == 24) {
                    keyvalue = new byte[srcLength];
                    System.arraycopy(src, srcOffset, keyvalue, 0, srcLength);
                    key = new SecretKeySpec(keyvalue, key.getAlgorithm());
                } else if (srcLength == 16) {
                    keyvalue = new byte[srcLength + 8];
                    System.arraycopy(src, srcOffset, keyvalue, 0, srcLength);
                    System.arraycopy(src, srcOffset, keyvalue, srcLength, 8);
                    key = new SecretKeySpec(keyvalue, key.getAlgorithm());
                }
            } else {
                // Non-3DES keys copy srcLength bytes as they are; a length the key type rejects
                // ends in SW_WRONG_DATA from the catch.
                keyvalue = new byte[srcLength];
                System.arraycopy(src, srcOffset, keyvalue, 0, srcLength);
                key = new SecretKeySpec(keyvalue, key.getAlgorithm());
            }
        } catch (Exception e) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_WRONG_DATA);
            throw mCardException;
        }
        return key;
    }

    /**
     * Fits a key to the engine named by cipherType and always rebuilds keyvalue as 24 bytes. For a
     * 3DES engine, K1|K2 becomes K1|K2|K1 and an 8-byte K becomes K|K|K. For a DES engine, the
     * returned key is the first 8 bytes as a DES key, while keyvalue keeps the 24-byte form for
     * loopDesEngine.
     */
    public Key setcipherKey(Cipher cipherType, Key key) throws CardException {
        try {
            byte[] encoded = key.getEncoded();
            int encodedLength = encoded.length;
            String set_cipher = cipherType.getAlgorithm();
            String key_type = key.getAlgorithm();
            keyvalue = new byte[24];
            if (set_cipher.contains("DESede") == true) {
                if (key_type.equalsIgnoreCase("DESede") == true) {
                    if (encodedLength == 16) {
                        System.arraycopy(encoded, 0, keyvalue, 0, 8);
                        System.arraycopy(encoded, 8, keyvalue, 8, 8);
                        System.arraycopy(encoded, 0, keyvalue, 16, 8);
                        key = new SecretKeySpec(keyvalue, key.getAlgorithm());
                    } else if (encodedLength == 8) {
                        System.arraycopy(encoded, 0, keyvalue, 0, 8);
                        System.arraycopy(encoded, 0, keyvalue, 8, 8);
                        System.arraycopy(encoded, 0, keyvalue, 16, 8);
                    }
                } else if (key_type.equalsIgnoreCase("DES") == true && encodedLength == 8) {
                    System.arraycopy(encoded, 0, keyvalue, 0, 8);
                    System.arraycopy(encoded, 0, keyvalue, 8, 8);
                    System.arraycopy(encoded, 0, keyvalue, 16, 8);
                    key = new SecretKeySpec(keyvalue, key.getAlgorithm());
                }
            } else if (cipherType.getAlgorithm().contains("DES")) {
                if (encodedLength == keyvalue.length) {
                    System.arraycopy(encoded, 0, keyvalue, 0, encodedLength);
                } else if (encodedLength == 16) {
                    System.arraycopy(encoded, 0, keyvalue, 0, 16);
                    System.arraycopy(encoded, 0, keyvalue, 16, 8);
                }
                byte[] keyvalue1 = new byte[8];
                if (set_cipher.contains("DESede") == true) {
                    System.arraycopy(encoded, 0, keyvalue1, 0, 8);
                    key = new SecretKeySpec(keyvalue1, "DESede");
                } else if (set_cipher.contains("DES") == true) {
                    System.arraycopy(encoded, 0, keyvalue1, 0, 8);
                    key = new SecretKeySpec(keyvalue1, "DES");
                }
            }
            return key;
        } catch (Exception e) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_WRONG_DATA);
            throw mCardException;
        }
    }

    /**
     * Encrypts the 16 bytes at offset 33 with oDes1Key on the derivation engine and writes them at
     * 240. setKey then turns them into a key of oMacKey's type, but that key is not kept: only
     * keyvalue and keyinfo change, and the first argument is returned.
     */
    public Key setSessionKey(Key oDes1Key, Key oMacKey, byte[] tlv) throws CardException {

        Cipher oDES = getCipher(oDes1Key, MODE_ENCRYPT);

        try {
            // Cipher failures here are swallowed, leaving whatever bytes were already at 240 to be
            // used as the key.
            oDES.doFinal(tlv, OFFSET_RANDOM_SESSION_KEY, SIZE_RANDOM * 2, tlv, OFFSET_KEK);
        } catch (ShortBufferException | IllegalBlockSizeException | BadPaddingException e) {
        }
        setKey(oMacKey, tlv, OFFSET_KEK, (short) (CRYPTOGRAM_LENGTH * 2));
        return oDes1Key;
    }

    /**
     * System.arraycopy copies overlapping ranges as if through a temporary array, so the MAC can
     * be moved down within the same APDU.
     */
    public static void copyAPDUToAPDU(short sourceOffset, short destOffset, short lg, byte[] tlv) {
        System.arraycopy(tlv, sourceOffset, tlv, destOffset, lg);
    }

    /**
     * Copies length bytes of SebaCPLC, starting 3 past pOffset, into inData at qualifier.
     */
    public void getCPLCData(byte[] inData, short qualifier, short pOffset, short length) {
        Util.arrayCopy(SebaCPLC, (short) (pOffset + this.OFFSET_CPLC_DATA), inData, qualifier, length);
    }

    /**
     * Fills length bytes of inData from qualifier with bytes from a new SecureRandom.
     */
    public static void processRandom(byte[] inData, short qualifier, short length) {
        byte[] rnd = new byte[length];
        new SecureRandom().nextBytes(rnd);
        for (short i = 0; i < length; i++)
            inData[(short) (qualifier + i)] = rnd[i];
    }

    /**
     * Runs a fresh padded chain over the data, then takes the MAC length from getLength (8 for
     * oMac's code 6, 4 for odd codes). getICV restores the engine's snapshot and copies that many
     * bytes out. Returns the MAC length.
     */
    public short sign(Cipher oCipher, byte[] inData, short qualifier, short length, byte[] inData1, short qual) {
        update(oCipher, inData, qualifier, length, LAST_CALL);
        short lenOfoCipher;
        lenOfoCipher = getLength(oCipher);
        getICV(oCipher, inData1, qual, lenOfoCipher);
        return lenOfoCipher;
    }

    /**
     * For algorithm 1, getICV first restores the engine's saved snapshot (copying 0 bytes to a
     * scratch array), so update can continue from the previous last block. The output is always 4
     * bytes, and the return is the caller's input length before padding.
     */
    public short sign(Cipher oCipher, int algorithm, byte[] input, short inOffset, short inLength, byte[] output, short outOffset) throws CardException {
        if (algorithm == 0x01)
            getICV(oCipher, new byte[100], (short) 0, (short) 0);
        update(oCipher, algorithm, input, inOffset, inLength, LAST_CALL);
        getICV(oCipher, output, outOffset, (short) (DES_BLOCK_SIZE / 2));
        return inLength;
    }

    /**
     * Reloads transformation from the saved copy for the given engine, so initcipher must have run
     * for it. An even transformation[1] gives 8 (oMac 6, oMac_scp2 20) and an odd one gives 4
     * (oCipher 1, derivation 5).
     */
    public short getLength(Cipher oCipher) {
        byte keytype = 0;
        if (oCipher == oDerivation) {
            byte[] temp1;
            temp1 = getformation.get("oDerivation");
            System.arraycopy(temp1, 0, transformation, 0, temp1.length);
        } else if (oCipher == Session.oCipher) {
            byte[] temp1;
            temp1 = getformation.get("oCipher");
            System.arraycopy(temp1, 0, transformation, 0, temp1.length);
        } else if (oCipher == oMac) {
            byte[] temp1;
            temp1 = getformation.get("oMac");
            System.arraycopy(temp1, 0, transformation, 0, temp1.length);
        } else if (oCipher == oMac_scp2) {
            byte[] temp1;
            temp1 = getformation.get("oMac_scp2");
            System.arraycopy(temp1, 0, transformation, 0, temp1.length);
        } else if (oCipher == ALG.MACcalculate) {
            byte[] temp1;
            temp1 = getformation.get("MACcalculate");
            System.arraycopy(temp1, 0, transformation, 0, temp1.length);
        }
        if (transformation[1] % 2 == 0) {
            keytype = (byte) DES_BLOCK_SIZE;
        } else if (transformation[1] % 2 == 1) {
            keytype = (byte) (DES_BLOCK_SIZE / 2);
        }
        return keytype;
    }

    /**
     * Needs EXTERNAL_DONE. If sSecureLevel is exactly EXTERNAL_DONE (no MAC or ENC bit), the
     * command is left as it is. Otherwise Lc includes an 8-byte MAC: the data is decrypted when
     * ENC is set, the MAC is checked, and CLA and Lc are rewritten for the plain command.
     */
    public void unwrap_final(byte secerrLevl, byte[] ApduBuff) throws CardException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        try {
            isOpen(secerrLevl, EXTERNAL_DONE);
            if (sSecureLevel != EXTERNAL_DONE) {
                // Lc at offset 4, command data from offset 5
                short lgSecure = (short) (ApduBuff[4] & 0xFF);
                // Uses PADDING when Lc is shorter than a MAC; otherwise the level, which isOpen
                // has already required to be 1.
                byte paddingLen = (lgSecure < MAC_LENGTH ? PADDING : secerrLevl);
                lgSecure -= MAC_LENGTH;
                paddingLen = (lgSecure > MAX_DATA_SECURE_CHANNEL ? PADDING
                        : paddingLen);

                // With ENC set, encrypted data must be empty or a multiple of 8. Example: Lc 24
                // leaves 16 and passes; Lc 20 leaves 12 and is rejected. Lc under 8, or data over
                // 248, is rejected in every case.
                if (((lgSecure == 0) || (lgSecure % 8 == 0)
                        || ((sSecureLevel & ENC) == 0) ? paddingLen : PADDING) == PADDING) {
                    mCardException = new CardException();
                    mCardException.setErrorCode(mCardException.SW_SECURITY_STATUS_NOT_SATISFIED);
                    throw mCardException;
                }
                if ((lgSecure != 0) && ((sSecureLevel & ENC) != 0)) {
                    // Decrypts with the session encryption key and the zero IV.
                    initcipher(oCipher, Cipher.DECRYPT_MODE, LAST_CALL, oKeyAuthEnc, zeroIv);
                    short lengthOfData = (short) 5;
                    // Under SCP 2 the plaintext goes back to offset 5. Otherwise it starts at
                    // offset 4, so its first byte replaces Lc and is read below as the plain
                    // length.
                    byte Skey = (2 == getSCP()) ? (byte) 5 : (byte) 4;
                    oCipher.doFinal(ApduBuff, lengthOfData, lgSecure, ApduBuff, Skey);
                    if (2 == getSCP()) {
                        // search back for the 0x80 padding marker, at most 7 bytes
                        short pauduMeta = 0;
                        short i = lgSecure;
                        while (-128 != ApduBuff[(short) (i + 4)] && pauduMeta != 0x07) {
                            pauduMeta++;
                            i--;
                        }
                        ApduBuff[4] = (byte) (i - 1);
                    }
                    short lgPlain = (short) (ApduBuff[4] & 0xFF);
                    // The MAC moves from after the ciphertext to right after the plaintext, and Lc
                    // counts plain data plus MAC, so the MAC check below covers header and
                    // plaintext.
                    copyAPDUToAPDU((short) (lengthOfData + lgSecure), (short) (lengthOfData + lgPlain),
                            MAC_LENGTH, ApduBuff);
                    ApduBuff[4] = (byte) (lgPlain + MAC_LENGTH);
                    lgSecure = lgPlain;
                }
                if (2 == getSCP()) {
                    // Verifies the 8-byte MAC at lgSecure + 5, then reinitialises the SCP 2 MAC
                    // engine and feeds it the received MAC; the Cipher.update output is not used.
                    verifyAndKeepICV(oMac_scp2, ApduBuff, (short) (lgSecure + 5));

                    initcipher(oMac_scp2, Cipher.ENCRYPT_MODE, 2, oKeyMac, zeroIv);

                    oMac_scp2.update(ApduBuff, (short) (lgSecure + 5), MAC_LENGTH);
                } else {
                    verifyAndKeepICV(oMac, ApduBuff, (short) (lgSecure + 5));
                }
                // Clears the secure messaging bit 0x04 in CLA and sets Lc to the plain length
                // without MAC.
                ApduBuff[0] = (byte) (ApduBuff[0] & 0xff & 0xfb);
                ApduBuff[4] = (byte) lgSecure;
            }
        } catch (RuntimeException re) {
            closeSecureChannel(CHANNEL_NB);
            throw re;
        }
    }

    /**
     * The low two CLA bits (logical channel) are cleared while the MAC is computed and put back
     * afterwards. The 8 bytes at lenOfAPDU must match the ICV, or SW_SECURITY_STATUS_NOT_SATISFIED
     * is thrown.
     */
    public void verifyAndKeepICV(Cipher o_DES, byte[] ApduBuff, short lenOfAPDU) throws CardException {
        byte iKeepCLA = ApduBuff[0];
        ApduBuff[0] = (byte) (iKeepCLA & (byte) 0xfc);
        update(o_DES, ApduBuff, (short) 0, lenOfAPDU, STILL_CALL);
        ApduBuff[0] = iKeepCLA;
        if (compareToICV(ApduBuff, lenOfAPDU, MAC_LENGTH) != 0) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_SECURITY_STATUS_NOT_SATISFIED);
            throw mCardException;
        }

    }

    /**
     * Unwraps only when unwrap_check returns 1. CardException passes through, while any other
     * exception from unwrap_final is dropped and the buffer stays as that step left it.
     */
    public void unwrap(byte secerrLevl, byte[] ApduBuff) throws CardException {
        if (unwrap_check(ApduBuff, secerrLevl) != 0) {
            try {
                unwrap_final(secerrLevl, ApduBuff);
            } catch (CardException e) {
                throw e;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs INIT_UPDATE_DONE. It checks P1/P2 and Lc 16, rebuilds the expected host cryptogram,
     * and compares it with the first 8 data bytes. The second 8 bytes must be a valid C-MAC over
     * the header plus cryptogram. On success sSecureLevel becomes P1 | EXTERNAL_DONE.
     */
    public void verifyExternalAuthenticate(byte secerrLevl, byte[] ApduBuff) throws CardException {
        des_8bytekey = 0x00;
        try {
            isOpen(secerrLevl, INIT_UPDATE_DONE);
            byte p1 = ApduBuff[2];
            if (((short) (p1 & VALID_EXTERNAL_AUTH) != 0)
                    || (p1 == INVALID_SECURITY)
                    || (ApduBuff[3] != 0)) {
                mCardException = new CardException();
                mCardException.setErrorCode(mCardException.SW_INCORRECT_P1P2);
                throw mCardException;
            }
            if (ApduBuff[4] != 16) {
                mCardException = new CardException();
                mCardException.setErrorCode(mCardException.SW_WRONG_LENGTH);
                throw mCardException;
            }
            // The channel bits of CLA are cleared in the buffer itself and not restored.
            ApduBuff[0] = (byte) (ApduBuff[0] & 0xFC);
            // The 8-byte values saved in the oCipher and oMac snapshots are placed at 232 and 224
            // as the 16-byte input to the cryptogram.
            getICV(oCipher, ApduBuff, (short) (OFFSET_RANDOM_ICV + SIZE_RANDOM), SIZE_RANDOM);
            getICV(oMac, ApduBuff, OFFSET_RANDOM_ICV, SIZE_RANDOM);
            // A padded MAC over those 16 bytes, written back at 224, is the cryptogram the host
            // must have sent.
            sign(oMac, ApduBuff, OFFSET_RANDOM_ICV, (short) (CRYPTOGRAM_LENGTH * 2), ApduBuff, OFFSET_RANDOM_ICV);
            bSCP = 2;
            // bSCP was set to 2 on the line above, so oMac_scp2 is chosen and the SCP 2 branches
            // below always run from here on.
            Cipher oCipherCpy = (2 == getSCP()) ? oMac_scp2 : oMac;
            initcipher(oCipherCpy, Cipher.ENCRYPT_MODE, 2, oKeyMac, zeroIv);
            if (Util.arrayCompare(ApduBuff, OFFSET_RANDOM_ICV, ApduBuff,
                    (short) 5, CRYPTOGRAM_LENGTH) != 0) {
                mCardException = new CardException();
                mCardException.setErrorCode(mCardException.SW_CRYPTOGRAM_NOT_VERIFIED);
                throw mCardException;
            }
            // The C-MAC covers the 13 bytes of header and cryptogram; the MAC itself sits at
            // offsets 13 to 20.
            verifyAndKeepICV(oCipherCpy, ApduBuff, (short) (5 + CRYPTOGRAM_LENGTH));
            if (2 == getSCP()) {
                initcipher(oCipherCpy, Cipher.ENCRYPT_MODE, 2, oKeyMac, zeroIv);
                oCipherCpy.update(ApduBuff, 0, 5 + CRYPTOGRAM_LENGTH);
            }
            // Example: P1 0x03 gives 0x23, so MAC and ENC are both required; INIT_UPDATE_DONE is
            // dropped.
            sSecureLevel = (short) (p1 | EXTERNAL_DONE);
            return;
        } catch (RuntimeException re) {
            closeSecureChannel(CHANNEL_NB);
            throw re;
        }
    }

    /**
     * Returns the length unchanged; responses are not wrapped.
     */
    public short wrap(byte[] apduBuffer, short apduOffset, short lgToWrap) {
        return lgToWrap;
    }

    /**
     * Returns 1 when the command must be unwrapped and 0 when it passes as it is. Example:
     * sSecureLevel 0x21 gives level 0x81, so CLA 0x84 returns 1 and CLA 0x80 is rejected. With no
     * channel, a secured CLA returns 0 unless bSessionReset is set.
     */
    public short unwrap_check(byte[] apduBuffer, byte inlogicalChannel) throws CardException {
        // 1: the command is secured and has to be unwrapped, 0: nothing to unwrap
        try {
            short retour = 0;
            byte securityLevel = getSecurityLevel();
            if (securityLevel == NO_SECURITY_LEVEL && sSecureLevel != INIT_UPDATE_DONE) {
                if ((apduBuffer[0] & SECURE_MESSAGING) == 0) {
                    return retour;
                }
                if (sSecureLevel != 0) {
                    mCardException = new CardException();
                    mCardException.setErrorCode(mCardException.SW_SECURITY_STATUS_NOT_SATISFIED);
                    throw mCardException;
                }
                if (bSessionReset == 0) {
                    return retour;
                }
            } else {
                // Once authenticated, a plain CLA is allowed only when neither MAC nor ENC was
                // requested (level exactly 0x80).
                if ((apduBuffer[0] & SECURE_MESSAGING) == 0) {
                    if (securityLevel != AUTHENTICATED) {
                        mCardException = new CardException();
                        mCardException.setErrorCode(mCardException.SW_CONDITIONS_NOT_SATISFIED);
                        throw mCardException;
                    }
                    return retour;
                }
                if (securityLevel == AUTHENTICATED) {
                    mCardException = new CardException();
                    mCardException.setErrorCode(mCardException.SW_CONDITIONS_NOT_SATISFIED);
                    throw mCardException;
                }
                if (inlogicalChannel != CHANNEL_NB) {
                    mCardException = new CardException();
                    mCardException.setErrorCode(mCardException.SW_SECURITY_STATUS_NOT_SATISFIED);
                    throw mCardException;
                }
            }
            return 1;
        } catch (Exception e) {
            closeSecureChannel(CHANNEL_NB);
            throw e;
        }
    }

    /**
     * Unwraps in place and returns the new total length, 5 plus Lc; isComeFromCloud skips all of
     * this and returns 0.
     */
    public short unwrap(byte[] apduBuffer, short apduOffset, short lv_pointer) throws CardException {
        short szAPDU = 0;
        if (!isComeFromCloud) {
            unwrap(CHANNEL_NB, apduBuffer);
            szAPDU = (short) (apduBuffer[4] + 5);
        }
        return szAPDU;
    }

    /**
     * Needs EXTERNAL_DONE and a length that is a multiple of 8. It decrypts block by block in
     * place with the derivation engine under oKEK, or oKeyKek under SCP 2, and always returns 0.
     */
    public synchronized short decryptData(byte[] TLV, short offset, short lgIn) throws CardException {
        if ((sSecureLevel & EXTERNAL_DONE) == 0) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_CONDITIONS_NOT_SATISFIED);
            throw mCardException;
        }
        if ((lgIn % 8) != 0) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_WRONG_LENGTH);
            throw mCardException;
        } else {
            Cipher o_DES = getCipher(oKEK, 1);
            o_DES = (getSCP() == 0x02) ? getCipher(oKeyKek, 1) : o_DES;
            doFinalECB(o_DES, TLV, offset, lgIn, TLV, offset);
            return 0;
        }
    }

    /**
     * Same key choice as decryptData, but it uses one doFinal call, so buflen must be a multiple
     * of 8 for the NoPadding engine. Returns the number of bytes written.
     */
    public synchronized short encryptData(byte[] TLV, short offset, short buflen) throws CardException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        if ((sSecureLevel & EXTERNAL_DONE) == 0) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_SECURITY_STATUS_NOT_SATISFIED);
            throw mCardException;
        }
        Cipher o_DES = getCipher(oKEK, MODE_ENCRYPT);
        o_DES = (getSCP() == 0x02) ? getCipher(oKeyKek, MODE_ENCRYPT) : o_DES;
        return (short) o_DES.doFinal(TLV, offset, buflen, TLV, offset);
    }

    /**
     * Closing the channel cannot fail here, and any exception is ignored.
     */
    public void resetSecurity() {
        try {
            closeSecureChannel();
        } catch (Exception e1) {
        }
    }

    /**
     * Example: sSecureLevel 0x23 maps to 0x83, and 0x20 alone maps to 0x80 (AUTHENTICATED).
     */
    public byte getSecurityLevel() {
        byte maSC = 0;
        if ((sSecureLevel & ENC) != 0)
            maSC |= 0x02;
        if ((sSecureLevel & MAC) != 0)
            maSC |= 0x01;
        if ((sSecureLevel & EXTERNAL_DONE) != 0)
            maSC |= (byte) (0x80);
        return maSC;
    }

    public byte getSCP() {
        return bSCP;
    }

    /**
     * Initialises the shared oCipher engine for encryption with the zero IV, giving it the 19-byte
     * storage layout.
     */
    public Cipher getCipher_SCP2(Key key, byte bMode) throws CardException {
        Cipher ooCipher = oCipher;
        initcipher(ooCipher, Cipher.ENCRYPT_MODE, bMode, key, zeroIv);
        return ooCipher;
    }

    /**
     * Derives the SCP 2 key by chained block encryption of the 16 bytes at 33 into 240, and
     * returns a key of oMacKey's type built from them. Any failure is reported as
     * SW_REF_DATA_NOT_FOUND.
     */
    public Key setSessionKey_SCP2(Key oDes1Key, Key oMacKey, byte[] TLV) throws CardException {
        try {
            Cipher o_DES = getCipher_SCP2(oDes1Key, (byte) 2);
            doFinal(o_DES, TLV, OFFSET_RANDOM_SESSION_KEY, (short) (SIZE_RANDOM * 2), TLV, OFFSET_KEK);
        } catch (Exception e) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.SW_REF_DATA_NOT_FOUND);
            throw mCardException;
        }
        return setKey(oMacKey, TLV, OFFSET_KEK, (short) (CRYPTOGRAM_LENGTH * 2));
    }

    public void initcipher(Cipher oCipher, int did, int desMode, Key oKEK, AlgorithmParameterSpec ks) throws CardException {
        // The derivation layout is 11 bytes with no ICV area, so setICV, getICV and compareToICV
        // cannot be used with it.
        if (oCipher == oDerivation || oCipher == ALG.cipherDES) {
            transformation[1] = ALG_DES_ECB_NOPAD;
            transformation[0] = ALG_DES_ECB_NOPAD;
            byte[] temp1 = new byte[2];
            System.arraycopy(transformation, 0, temp1, 0, transformation.length);
            getformation.put("oDerivation", temp1);

            storage_buffer = new byte[ICV_OFFSET];
            initBuffer(oKEK, desMode);
        } else if (oCipher == Session.oCipher) {
            transformation[1] = ALG_DES_CBC_NOPAD;
            transformation[0] = ALG_DES_CBC_NOPAD;
            byte[] temp1 = new byte[2];
            System.arraycopy(transformation, 0, temp1, 0, transformation.length);
            getformation.put("oCipher", temp1);
            storage_buffer = new byte[ICV_OFFSET + PATTERN_LENGTH];
            Util.arrayFillNonAtomic(storage_buffer, ICV_OFFSET, PATTERN_LENGTH, (byte) 0);
            initBuffer(oKEK, desMode);
        } else if (oCipher == this.oMac) {
            transformation[1] = ALG_DES_MAC8_ISO9797_M2;
            transformation[0] = ALG_DES_CBC_ISO9797_M2;
            byte[] temp1 = new byte[2];
            System.arraycopy(transformation, 0, temp1, 0, transformation.length);
            getformation.put("oMac", temp1);
            storage_buffer = new byte[ICV_OFFSET + PATTERN_LENGTH];
            Util.arrayFillNonAtomic(storage_buffer, ICV_OFFSET, PATTERN_LENGTH, (byte) 0);
            // MAC engines always record mode 2 in storage_buffer, whatever desMode was passed.
            initBuffer(oKEK, 2);
        } else if (oCipher == oMac_scp2) {
            transformation[1] = ALG_DES_MAC8_ISO9797_1_M2_ALG3;
            transformation[0] = ALG_DES_CBC_ISO9797_M2_ALGO3;
            byte[] temp1 = new byte[2];
            System.arraycopy(transformation, 0, temp1, 0, transformation.length);
            getformation.put("oMac_scp2", temp1);
            storage_buffer = new byte[ICV_OFFSET + PATTERN_LENGTH];
            initBuffer(oKEK, 2);
        } else if (oCipher == ALG.MACcalculate) {
            transformation[1] = ALG_DES_MAC8_ISO9797_1_M2_ALG3;
            transformation[0] = ALG_DES_CBC_ISO9797_M2_ALGO3;
            byte[] temp1 = new byte[2];
            System.arraycopy(transformation, 0, temp1, 0, transformation.length);
            getformation.put("MACcalculate", temp1);
            storage_buffer = new byte[ICV_OFFSET + PATTERN_LENGTH];
            initBuffer(oKEK, 2);
        }
        // The key is adapted only when the engine name does not start with the key algorithm.
        // Example: "DES/CBC/NoPadding" with a "DESede" key is cut to its first 8 bytes, while
        // "DESede/..." with a "DES" key passes as it is.
        if ((oCipher.getAlgorithm().startsWith(oKEK.getAlgorithm())) == false) {
            oKEK = setcipherKey(oCipher, oKEK);
        }
        // Without parameters the engine uses its own default IV handling; any init failure becomes
        // otherError.
        if (ks == null) {
            try {
                oCipher.init(did, oKEK);
            } catch (InvalidKeyException e) {
                throw engineError();
            }
        } else {
            try {
                oCipher.init(did, oKEK, ks);
            } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                throw engineError();
            }
        }
    }

    /**
     * The preloaded ICV survives only into update with algorithm 3; the five-argument update and
     * algorithms 0 and 2 zero it, and algorithm 1 overwrites it.
     */
    public void init(Cipher oCipher, Key oDes1Key, int InputDes, int desMode, byte[] TLV, short offset, short lgIn) throws CardException {
        initcipher(oCipher, InputDes, desMode, oDes1Key, zeroIv);
        // copy the ICV into storage_buffer[11-18]
        Util.arrayCopyNonAtomic(TLV, offset, storage_buffer, ICV_OFFSET, lgIn);
    }

    /**
     * storage_buffer must already be allocated.
     */
    public void initBuffer(Key oKEK, int desMode) {
        // reset the buffered length
        storage_buffer[0] = (byte) 0;
        storage_buffer[MODE_OFFSET] = (byte) desMode; // remember the operational mode
    }

    /**
     * The five-argument update turns STILL_CALL into LAST_CALL, so this gives the same result as a
     * final call.
     */
    public void update(Cipher oCipher, byte[] inBuff, short inOffset, short length) {
        update(oCipher, inBuff, inOffset, length, STILL_CALL);
    }

    public void update(Cipher oCipher, int algorithm, byte[] inBuff, short inOffset, short inLength) throws CardException {
        update(oCipher, algorithm, inBuff, inOffset, inLength, STILL_CALL);
    }

    /**
     * Hashes lg input bytes into a temporary lg-byte array and copies it to apduBuffer at
     * dataOffset, cut short at the end of apduBuffer. Example: SHA-1 with lg 32 gives 20 digest
     * bytes followed by 12 zeros. Returns lg.
     */
    public short doFinal(MessageDigest widevineHasher, byte[] ApduBuff, short Offset, short lg, byte[] apduBuffer, short dataOffset) {
        byte[] temp = new byte[lg];
        // Any algorithm name containing "SHA" takes sha1Engine, and every other name takes
        // md5Engine; both just update and digest the engine.
        if ((widevineHasher.getAlgorithm().contains("SHA")) == true) {
            sha1Engine(widevineHasher, temp, (short) 0, ApduBuff, Offset, lg, (short) LAST_CALL);
        } else {
            md5Engine(widevineHasher, temp, (short) 0, ApduBuff, Offset, lg, (short) LAST_CALL);
        }
        if ((temp.length + dataOffset < apduBuffer.length))
            System.arraycopy(temp, 0, apduBuffer, dataOffset, temp.length);
        else System.arraycopy(temp, 0, apduBuffer, dataOffset, apduBuffer.length - dataOffset);
        return lg;
    }

    /**
     * The digest is written at index 0 of apduBuffers, not at dataOffset; failures are swallowed.
     */
    public void sha1Engine(MessageDigest widevineHasher, byte[] apduBuffers, short dataOffset, byte[] ApduBuff, short Offset, short lg, short algomd) {
        try {
            byte[] p1 = new byte[lg];
            System.arraycopy(ApduBuff, Offset, p1, 0, lg);
            widevineHasher.update(p1);
            widevineHasher.digest(apduBuffers, 0, apduBuffers.length);
        } catch (Exception e) {
        }
    }

    void md5Engine(MessageDigest widevineHasher, byte[] apduBuffers, short dataOffset, byte[] ApduBuff, short Offset, short lg, short algomd) {
        try {
            widevineHasher.update(ApduBuff, Offset, lg);
            widevineHasher.digest(apduBuffers, 0, apduBuffers.length);
        } catch (DigestException e) {
        }
    }

    /**
     * Appends length bytes to message after a 2-byte prefix holding the running total. The array
     * grows as needed and earlier data is kept; a zero length leaves message untouched. Always
     * returns 0.
     */
    public short rsaupdate(byte[] inData, short qualifier, short length, byte[] inData1, short qual) {
        if (length != 0) {
            short ooff = (short) 0;

            if (message == null) {
                message = new byte[(short) 2];
            } else {
                ooff = GetShort(message, (short) 0);
            }

            message = Arrays.copyOf(message, Math.max(message.length, ooff + 2 + length));
            Util.arrayCopy(inData, qualifier, message, (short) (ooff + 2), length);
            short len = (short) (ooff + length);

            SetShort(message, (short) 0, len);
        }

        return 0;
    }

    /**
     * Returns only bytes[index], sign-extended: 0x90 reads as -112.
     */
    public static short GetShort(byte[] bytes, short index) {
        return bytes[index];
    }

    /**
     * Writes the bytes from HandleData.shortToByteArray at index, or nothing at all if they do not
     * fit.
     */
    public static void SetShort(byte[] bytes, short index, short value) {
        byte[] bytes1 = HandleData.shortToByteArray(value);
        if (bytes.length - index < bytes1.length) {
            return;
        } else {
            System.arraycopy(bytes1, 0, bytes, index, bytes1.length);
        }
    }

    /**
     * RSA input built up by rsaupdate; RSAdoFinal resets its length prefix to 0 after each
     * operation.
     */
    private byte[] message;

    /**
     * Uses inData directly when nothing is buffered; otherwise it appends inData and uses message
     * from offset 2. It checks length against the RSA block size, runs ComputeRSA, then clears the
     * buffered length. Returns the value ComputeRSA returns.
     */
    public short RSAdoFinal(Cipher oCipher, byte[] inData, short qualifier, short length, byte[] outData, short qual) throws CardException {
        byte[] ms;
        short off;
        short len;
        short blockSize = (short) oCipher.getBlockSize();
        if (message == null || GetShort(message, (short) 0) == 0) {
            // Code 12 rejects an empty input when nothing is buffered.
            if (transformation[0] == 12) {
                if (length == 0) {
                    mCardException = new CardException();
                    mCardException.setErrorCode(mCardException.otherError);
                    throw mCardException;
                }
            }
            ms = inData;
            off = qualifier;
            len = length;
        } else {
            rsaupdate(inData, qualifier, length, outData, qual);
            ms = message;
            len = GetShort(message, (short) 0);
            off = 2;
        }

        // Without an earlier initcipher, the mode defaults to 2, which selects the private-key
        // path in ComputeRSA.
        if (storage_buffer == null) {
            storage_buffer = new byte[ICV_OFFSET + PATTERN_LENGTH];
            storage_buffer[MODE_OFFSET] = 2;
        }

        if ((transformation[0] == 10) && (storage_buffer[MODE_OFFSET] == 2)) {
            if (len == 0) {
                return 0;
            } else {
                // PKCS#1 v1.5 padding needs 3 fixed bytes and at least 8 padding bytes. Example:
                // with a 128-byte block, 117 bytes pass (128 - 117 - 3 = 8) and 118 are rejected.
                if ((short) (blockSize - len - 3) < 8) {
                    mCardException = new CardException();
                    mCardException.setErrorCode(mCardException.otherError);
                    throw mCardException;
                }
            }
        } else {
            // Every other combination needs input exactly one block long.
            if (len != blockSize) {
                mCardException = new CardException();
                mCardException.setErrorCode(mCardException.otherError);
                throw mCardException;
            }
        }
        short Data = 0;
        try {
            // ComputeRSA picks its direction from storage_buffer[MODE_OFFSET], not from the mode
            // and algorithm arguments passed here.
            Data = ComputeRSA(oCipher, ms, off, len, outData, qual, (byte) Cipher.DECRYPT_MODE,
                    Util.makeShort(storage_buffer[MODE_OFFSET], transformation[0]));
        } catch (MediaCodec.CryptoException e) {
            mCardException = new CardException();
            mCardException.setErrorCode(mCardException.otherError);
            throw mCardException;
        }
        if (message != null) {
            SetShort(message, (short) 0, (short) 0);
        }
        return Data;
    }

    /**
     * In mode 2 the engine is reinitialised to encrypt with the private key from initPriKeySpec
     * when one exists; failures give the status bytes 0x69 0x77. In any other mode it decrypts
     * with the public key from initPubKeySpec, and failures are swallowed. Returns the engine
     * block size whatever was produced.
     */
    short ComputeRSA(Cipher oCipher, byte[] inData, short qualifier, short qual, byte[] inData1, short inData2, byte desMode, short algor) throws CardException {
        PublicKey RSAkey = null;
        KeyFactory myfact = null;
        try {
            myfact = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
        }
        if ((storage_buffer[MODE_OFFSET] == 2)) {
            if (initPriKeySpec != null) {
                try {
                    oCipher.init(Cipher.ENCRYPT_MODE, myfact.generatePrivate(initPriKeySpec));
                } catch (InvalidKeySpecException | InvalidKeyException e1) {
                }
            }
            try {
                oCipher.doFinal(inData, qualifier, qual, inData1, inData2);
            } catch (Exception e) {
                mCardException = new CardException();
                mCardException.setErrorCode(new byte[]{105, 119}); // SW 6977
                throw mCardException;
            }
        } else {
            if (initPubKeySpec != null) {
                try {
                    RSAkey = myfact.generatePublic(initPubKeySpec);
                } catch (InvalidKeySpecException e) {
                }
                try {
                    oCipher.init(Cipher.DECRYPT_MODE, RSAkey);
                } catch (InvalidKeyException e2) {
                }
            }
            try {
                oCipher.doFinal(inData, qualifier, qual, inData1, inData2);
            } catch (IllegalBlockSizeException | BadPaddingException | ShortBufferException e3) {
            }
        }
        return (short) (oCipher.getBlockSize());
    }

    public void RSAinit(Cipher ocipher, int id, Key key) {
        try {
            ocipher.init(id, key);
        } catch (InvalidKeyException e) {
        }
    }

    /**
     * Copies lgKey bytes of each component from the same offset and reads p, q and pq as
     * non-negative hex numbers. The public exponent defaults to 0x010001. n, d, dp and dq are
     * recomputed from p, q and e, pq is taken as the CRT coefficient, and both specs are stored
     * for ComputeRSA. If the factory rejects the result, rsaKey is returned.
     */
    public RSAPrivateCrtKey setCRTparam(RSAPrivateCrtKey rsaKey, byte[] p, byte[] q, byte[] dp2, byte[] dq1, byte[] pq, short offset, short lgKey, byte[] e) {
        byte tempp[] = new byte[lgKey];
        System.arraycopy(p, offset, tempp, 0, lgKey);
        byte tempq[] = new byte[lgKey];
        System.arraycopy(q, offset, tempq, 0, lgKey);
        byte tempdp2[] = new byte[lgKey];
        System.arraycopy(dp2, offset, tempdp2, 0, lgKey);
        byte tempdq1[] = new byte[lgKey];
        System.arraycopy(dq1, offset, tempdq1, 0, lgKey);
        byte temppq[] = new byte[lgKey];
        System.arraycopy(pq, offset, temppq, 0, lgKey);
        String sp = HandleData.bytesToHexString1(tempp);
        String sq = HandleData.bytesToHexString1(tempq);

        BigInteger iP = new BigInteger(sp, 16);
        BigInteger iQ = new BigInteger(sq, 16);
        BigInteger pubE = null;
        if (e != null) {
            String hexE = HandleData.bytesToHexString1(e);
            pubE = new BigInteger(hexE, 16);
        } else {
            pubE = new BigInteger("010001", 16);
        }
        BigInteger iN = iP.multiply(iQ);
        // step the public exponent until it is coprime with p-1 and q-1
        while (true) {
            boolean p1_e_not_gcd_ok = (iP.subtract(BigInteger.ONE)).gcd(pubE).equals(BigInteger.ONE) == false;
            boolean q1_e_not_gcd_ok = (iQ.subtract(BigInteger.ONE)).gcd(pubE).equals(BigInteger.ONE) == false;
            // Example: e = 3 when p-1 is divisible by 3 moves on to 5, and then to 7, until e is
            // coprime with both p-1 and q-1.
            if (p1_e_not_gcd_ok || q1_e_not_gcd_ok) {
                pubE = pubE.add(BigInteger.ONE);
                pubE = pubE.add(BigInteger.ONE);
                continue;
            }
            break;
        }
        BigInteger iPhi = (iP.subtract(BigInteger.ONE)).multiply(iQ.subtract(BigInteger.ONE));
        // d is the inverse of e modulo (p-1)(q-1); the exponent loop above makes this inverse
        // exist.
        BigInteger iD = pubE.modInverse(iPhi);
        BigInteger iDP = iD.mod((iP.subtract(BigInteger.ONE)));
        BigInteger iDQ = iD.mod((iQ.subtract(BigInteger.ONE)));
        String spbac = HandleData.bytesToHexString1(temppq);
        BigInteger iInverseQ = new BigInteger(spbac, 16);

        initPubKeySpec = new RSAPublicKeySpec(iN, pubE);
        initPriKeySpec = new RSAPrivateKeySpec(iN, iD);


        KeyFactory fact = null;
        try {
            fact = KeyFactory.getInstance("RSA");
        } catch (Exception ex) {
        }
        RSAPrivateCrtKey myPrivKey = rsaKey;
        try {
            myPrivKey = (RSAPrivateCrtKey) fact.generatePrivate(new RSAPrivateCrtKeySpec(iN, pubE, iD, iP, iQ, iDP, iDQ, iInverseQ));
        } catch (InvalidKeySpecException e1) {
        }
        return myPrivKey;
    }

    public void initCRTParam(Cipher ooCipher, int desMode, RSAPrivateCrtKey myPrivKey) {
        try {
            ooCipher.init(desMode, myPrivKey);
        } catch (InvalidKeyException eee) {
        }
    }

    /**
     * Builds an RSAPrivateKey from len bytes of modulus at mmm and dlen bytes of exponent at ddd;
     * if the factory rejects them, rsaKey is returned.
     */
    public RSAPrivateKey setCRTPublicKey(RSAPrivateKey rsaKey, byte[] mm, int mmm, int len, byte[] dd, int ddd, int dlen) {
        byte temp[] = new byte[len];
        System.arraycopy(mm, mmm, temp, 0, len);
        byte temp1[] = new byte[dlen];
        System.arraycopy(dd, ddd, temp1, 0, dlen);
        String sp = HandleData.bytesToHexString1(temp);
        String sq = HandleData.bytesToHexString1(temp1);
        BigInteger modulus = new BigInteger(sp, 16);
        BigInteger exponent = new BigInteger(sq, 16);
        RSAPrivateKeySpec rsaPrivKeySpec = new RSAPrivateKeySpec(modulus, exponent);
        KeyFactory fact = null;
        try {
            fact = KeyFactory.getInstance("RSA");
        } catch (Exception ex) {
        }
        RSAPrivateKey myPrivKey = rsaKey;
        try {
            myPrivKey = (RSAPrivateKey) fact.generatePrivate(rsaPrivKeySpec);
        } catch (InvalidKeySpecException e1) {
        }
        return myPrivKey;
    }

    public void initCRTPubKey(Cipher ooCipher, int desMode, Key myPrivKey) {
        try {
            ooCipher.init(desMode, myPrivKey);
        } catch (InvalidKeyException e) {
        }
    }

    /**
     * Chained encryption using bytes 10 to 17 as the chaining value, so it needs the 19-byte
     * layout. The buffer is fully zeroed first, so the chain starts at zero. Example: 16 bytes at
     * 33 give two blocks written to 240 and 248, with a return of 16.
     */
    public short doFinal(Cipher oCipher, byte[] ApduBuff, short Offset, short len, byte[] apduBuffer, short dataOffset) {
        Arrays.fill(this.storage_buffer, (byte) 0);
        short maLg = 0;
        short off = dataOffset;
        while (len > 0) {
            if ((this.storage_buffer[0] != DES_BLOCK_SIZE)) {
                short lengthLeft1 = (short) (DES_BLOCK_SIZE - this.storage_buffer[0]);
                short lengthLeft = (len <= lengthLeft1 ? len : lengthLeft1);
                Util.arrayCopyNonAtomic(ApduBuff, Offset, this.storage_buffer, (short) (this.storage_buffer[0] + 1), lengthLeft);
                for (byte i = 0; i < DES_BLOCK_SIZE; i++) {
                    this.storage_buffer[1 + i] ^= this.storage_buffer[STATE_OFFSET + i];
                }
                len -= lengthLeft;
                Offset = (short) (Offset + lengthLeft);
                this.storage_buffer[0] += lengthLeft;
            }

            if (len != 0) {
                this.storage_buffer[0] = 0x00;
                maLg += loopDesEngine(oCipher, this.storage_buffer, (short) 1, DES_BLOCK_SIZE, STILL_CALL, apduBuffer, off);
                // The cipher block just written becomes the value XORed into the next block.
                Util.arrayCopyNonAtomic(apduBuffer, off, this.storage_buffer, STATE_OFFSET, DES_BLOCK_SIZE);
                off += 8;
            } else {
                break;
            }
        }
        byte lg1 = this.storage_buffer[0];
        this.storage_buffer[0] = 0x00;
        // The last block is handled with LAST_CALL, which adds padding only when transformation[0]
        // & 3 is 2 or 3.
        maLg += loopDesEngine(oCipher, this.storage_buffer, (short) 1, lg1, LAST_CALL, apduBuffer, off);
        return maLg;
    }

    /**
     * Same block split as doFinal, but with no XOR and no buffer reset; it relies on
     * storage_buffer[0] being 0 from initBuffer, and works within the 11-byte derivation layout.
     */
    public short doFinalECB(Cipher oCipher, byte[] ApduBuff, short Offset, short len, byte[] apduBuffer, short dataOffset) {
        short maLg = 0;
        short off = dataOffset;
        while (len > 0) {
            if ((this.storage_buffer[0] != DES_BLOCK_SIZE)) {
                short lengthLeft1 = (short) (DES_BLOCK_SIZE - this.storage_buffer[0]);
                short lengthLeft = (len <= lengthLeft1 ? len : lengthLeft1);
                Util.arrayCopyNonAtomic(ApduBuff, Offset, this.storage_buffer, (short) (this.storage_buffer[0] + 1), lengthLeft);
                len -= lengthLeft;
                Offset = (short) (Offset + lengthLeft);
                this.storage_buffer[0] += lengthLeft;
            }

            if (len != 0) {
                this.storage_buffer[0] = 0x00;
                maLg += loopDesEngineECB(oCipher, this.storage_buffer, (short) 1, DES_BLOCK_SIZE, STILL_CALL, apduBuffer, off);
                off += 8;
            } else {
                break;
            }
        }
        byte lg1 = this.storage_buffer[0];
        this.storage_buffer[0] = 0x00;
        maLg += loopDesEngineECB(oCipher, this.storage_buffer, (short) 1, lg1, LAST_CALL, apduBuffer, off);
        return maLg;
    }

    protected short loopDesEngineECB(Cipher cipher, byte[] inBuff, short inOffset, short lenghtByte, byte position, byte[] apduBuffer, short dataOffset) {
        byte[] keyBufsCBC = new byte[24];
        // The low two bits of transformation[0]: 1 means no padding (codes 5 and 1), 2 pads with
        // 0x00 and 3 pads with 0x80.
        byte modeDesECB = (byte) (transformation[0] & 0x03);
        byte newLength = 0;
        byte outBuff[] = new byte[264];
        System.arraycopy(storage_buffer, 1, outBuff, 1, storage_buffer[0]);
        System.arraycopy(inBuff, inOffset, outBuff, storage_buffer[0], lenghtByte);
        short lengthDivided = (short) (storage_buffer[0] + lenghtByte);
        if (modeDesECB != 0x01) {
            if ((position & 0x01) == 0x01) {
                // Example: 5 bytes in mode 3 give 8 - 5 = 3; in mode 2 they give 7 - (4 & 7) = 3.
                // After the marker byte, (3 + 6) >> 3 = 1 pass.
                newLength = (modeDesECB == 0x02 ? (lengthDivided == 0 ? (byte) 8 : (byte) (7 - ((byte) lengthDivided - 1 & 7)))
                        : (byte) (8 - ((byte) lengthDivided & 7)));
                outBuff[lengthDivided] = (modeDesECB == 0x02 ? (byte) 0x00 : (byte) 0x80);
                lengthDivided += 1;
                for (short k = lengthDivided; k < outBuff.length; k++) {
                    outBuff[k] = 0x00;
                }
            }
        }

        byte loopNumbers = (byte) (newLength + lengthDivided >> 3);
        while (loopNumbers != (byte) 0) {
            loopNumbers--;
            byte keyInfor = (byte) keyinfo;
            byte[] encryptData = new byte[lengthDivided];
            System.arraycopy(outBuff, 0, encryptData, 0, lengthDivided);
            // Only keyinfo 8 or 16 runs the engine; with any other value, and on engine errors,
            // the bytes are written out as they are.
            if (keyInfor == (byte) 8) {
                System.arraycopy(keyBufsCBC, 1, new byte[(byte) 8], 0, 8);
                try {
                    encryptData = cipher.doFinal(encryptData);
                } catch (Exception e) {
                }
            } else if (keyInfor == (byte) 16) {
                try {
                    encryptData = cipher.doFinal(encryptData);
                } catch (IllegalBlockSizeException | BadPaddingException e) {
                }
            }
            System.arraycopy(encryptData, 0, apduBuffer, dataOffset, lengthDivided);
        }
        return lengthDivided;
    }

    /**
     * Same padding rules as loopDesEngineECB, but the engine name picks the path: 3DES or single
     * DES both run doFinal, and any failure becomes otherError. Returns the number of bytes
     * written to apduBuffer, 0 for an empty unpadded final call.
     */
    protected short loopDesEngine(Cipher cipher, byte[] inBuff, short inOffset, short lenghtByte, byte position, byte[] apduBuffer, short dataOffset) {
        byte modeDesECB = (byte) (transformation[0] & 0x03);
        byte newLength = 0;
        byte outBuff[] = new byte[264];
        System.arraycopy(storage_buffer, 1, outBuff, 1, storage_buffer[0]);
        System.arraycopy(inBuff, inOffset, outBuff, storage_buffer[0], lenghtByte);
        short lengthDivided = (short) (storage_buffer[0] + lenghtByte);
        if (modeDesECB != 0x01) {
            if ((position & 0x01) == 0x01) {
                newLength = (modeDesECB == 0x02 ? (lengthDivided == 0 ? (byte) 8 : (byte) (7 - ((byte) lengthDivided - 1 & 7)))
                        : (byte) (8 - ((byte) lengthDivided & 7)));
                outBuff[lengthDivided] = (modeDesECB == 0x02 ? (byte) 0x00 : (byte) 0x80);
                lengthDivided += 1;
                for (short k = lengthDivided; k < outBuff.length; k++) {
                    outBuff[k] = 0x00;
                }
            }
        }

        byte loopNumbers = (byte) (newLength + lengthDivided >> 3);
        while (loopNumbers != (byte) 0) {
            int keyInfor;
            loopNumbers--;

            if (cipher.getAlgorithm().contains("DESede") == true)
                keyInfor = 24;
            else
                keyInfor = 8;
            byte[] encryptData = new byte[lengthDivided];
            System.arraycopy(outBuff, 0, encryptData, 0, lengthDivided);
            if (keyInfor == 8) {
                try {
                    encryptData = cipher.doFinal(encryptData);
                } catch (Exception e) {
                    throw engineError();
                }
            } else {
                try {
                    encryptData = (keyInfor == 24) ? cipher.doFinal(encryptData) : encryptData;
                } catch (IllegalBlockSizeException | BadPaddingException e) {
                    throw engineError();
                }
            }
            System.arraycopy(encryptData, 0, apduBuffer, dataOffset, lengthDivided);
        }
        return lengthDivided;
    }

    /**
     * A result of 0 means the length bytes match the current ICV.
     */
    public short compareToICV(byte[] inData, short qualifier, short length) {
        return Util.arrayCompare(inData, qualifier, storage_buffer, ICV_OFFSET, length);
    }

    /**
     * Sets the ICV without taking an engine snapshot.
     */
    public void setICV(byte[] ooInternalBuff, short siz) {
        Util.arrayCopyNonAtomic(ooInternalBuff, siz, this.storage_buffer, ICV_OFFSET, PATTERN_LENGTH);
    }

    /**
     * Only oMac, oCipher and ALG.MACcalculate get a snapshot; for oMac_scp2 and the derivation
     * engine, getICV reads the live storage_buffer instead.
     */
    public void setICV(Cipher oCipher, byte[] ooInternalBuff, short siz) {
        Util.arrayCopyNonAtomic(ooInternalBuff, siz, this.storage_buffer, ICV_OFFSET, PATTERN_LENGTH);
        if (oCipher == oMac) {
            oMacBuffer = new byte[storage_buffer.length];
            System.arraycopy(storage_buffer, 0, oMacBuffer, 0, storage_buffer.length);
        } else if (oCipher == Session.oCipher) {
            oCipherBuffer = new byte[storage_buffer.length];
            System.arraycopy(storage_buffer, 0, oCipherBuffer, 0, storage_buffer.length);
        } else if (oCipher == ALG.MACcalculate) {
            oMacBuffer = new byte[storage_buffer.length];
            System.arraycopy(storage_buffer, 0, oMacBuffer, 0, storage_buffer.length);
        }
    }

    /**
     * For the three snapshot engines, it restores storage_buffer and transformation, so setICV
     * must have run for that engine first. It then copies lg bytes of ICV and zeroes the ICV area;
     * the snapshot itself keeps its value.
     */
    public void getICV(Cipher oCipher, byte[] buf, short optional, short lg) {
        if (oCipher == oMac) {
            System.arraycopy(oMacBuffer, 0, storage_buffer, 0, oMacBuffer.length);
            byte[] temp1 = getformation.get("oMac");
            System.arraycopy(temp1, 0, transformation, 0, temp1.length);
        } else if (oCipher == Session.oCipher) {
            System.arraycopy(oCipherBuffer, 0, storage_buffer, 0, oCipherBuffer.length);
            byte[] temp1 = getformation.get("oCipher");
            System.arraycopy(temp1, 0, transformation, 0, temp1.length);
        } else if (oCipher == ALG.MACcalculate) {
            System.arraycopy(oMacBuffer, 0, storage_buffer, 0, oMacBuffer.length);
            byte[] temp1 = getformation.get("MACcalculate");
            System.arraycopy(temp1, 0, transformation, 0, temp1.length);
        }
        Util.arrayCopyNonAtomic(storage_buffer, ICV_OFFSET, buf, optional, lg);
        resetICV();
    }

    public void getICV(byte[] buf, short optional, short lg) {
        Util.arrayCopyNonAtomic(storage_buffer, ICV_OFFSET, buf, optional, lg);
        resetICV();
    }

    /**
     * Copies the full 8-byte ICV and then zeroes it.
     */
    public void getICV(byte[] buf, short optional) {
        Util.arrayCopyNonAtomic(storage_buffer, ICV_OFFSET, buf, optional, PATTERN_LENGTH);
        resetICV();
    }

    public void resetICV() {
        Util.arrayFillNonAtomic(storage_buffer, ICV_OFFSET, PATTERN_LENGTH, (byte) 0);
    }

    /**
     * All-zero IV given to every CBC init. Each doFinal restarts from it, so chaining across
     * blocks is done by hand in the update and doFinal loops.
     */
    private static byte[] iv = new byte[8];
    static IvParameterSpec zeroIv = new IvParameterSpec(iv);
}
