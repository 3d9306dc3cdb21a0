/*
 * Static byte, hex and number conversions used around APDU handling. They cover hex-string parsing
 * and printing, big- and little-endian packing of shorts, ints and longs, Java serialization to
 * and from bytes, appending the 9000 status word, and random bytes. The methods are independent
 * and share only trailerBytes. The two hex parsers differ: HexString2Bytes throws on a non-hex
 * character, while getByteArray maps any character to four bits.
 */
package com.symetor.hce.PBOCHCE.trade;

import android.annotation.SuppressLint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;

public class HandleData {
	/**
	 * ISO 7816 success status word 90 00, appended by bytearray21.
	 */
	static byte[] trailerBytes = { (byte) 0x90, 0x00 };

	public static byte uniteBytes(byte src0, byte src1) {
		// Byte.decode throws NumberFormatException for a non-hex character. Each nibble is 0 to
		// 15, so the XOR just joins them. Example: 'A','5' gives 0xA0 ^ 0x05 = 0xA5.
		byte _b0 = Byte.decode("0x" + new String(new byte[]{src0})).byteValue();
		_b0 = (byte) (_b0 << 4);
		byte _b1 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
		return (byte) (_b0 ^ _b1);
	}

	public static byte[] HexString2Bytes(String src){
		// With an odd length, the last character is ignored.
		byte[] ret = new byte[src.length()/2];
		byte[] tmp = src.getBytes();
		for(int i=0; i<src.length()/2; i++){
			ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
		}
		return ret;
	}

	// Inverts every bit of the given bytes
	public static byte[] backByte(byte[] trueKey){
		StringBuffer backByteKey = new StringBuffer();
		for(int i=0; i<trueKey.length; i++){
			// ~ on the sign-extended byte yields an int whose hex form is 1 to 8 characters, so
			// only the last two are kept or a 0 is prepended. Example: 0x12 gives ffffffed, which
			// becomes ed, and 0xF0 gives f, which becomes 0f.
			int key =~ trueKey[i];
			String longKey = Integer.toHexString(key);
			if(longKey.length()>2){
				longKey = longKey.substring(longKey.length() - 2, longKey.length());
			}else if(longKey.length()<2){
				longKey = "0" + longKey;
			}
			backByteKey.append(longKey);
		}
		return HexString2Bytes(backByteKey.toString());
	}

	@SuppressLint("DefaultLocale")
	public static String bytesToHexString1(byte[] src){
		StringBuilder stringBuilder = new StringBuilder();
		// Null or empty input yields null rather than an empty string.
		if (src == null || src.length <= 0) {
			return null;
		}
		char[] buffer = new char[2];
		for (int i = 0; i < src.length; i++) {
			// Masking with 0x0F discards the sign bits that >>> keeps after the byte is promoted
			// to int.
			buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
			buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
			stringBuilder.append(buffer);
		}
		return stringBuilder.toString().toUpperCase();
	}

	public static int unsignedByteToInt(byte b){
		return (int) b & 0xFF;
	}

	/**
	 * Lower-case, always two characters: 0x0A gives "0a".
	 */
	public static String byteToHex(byte b){
		String hex = Integer.toHexString(b & 0xFF);
		if (hex.length() < 2){
			hex = "0" + hex;
		}
		return hex;
	}

	/**
	 * Reads four bytes starting at offset as an unsigned big-endian value.
	 */
	public static long unsigned4BytesToInt(byte[] src, int offset){
		int firstByte = 0;
		int secondByte = 0;
		int thirdByte = 0;
		int fourthByte = 0;
		int index = offset;
		firstByte = (0x000000FF & ((int) src[index]));
		secondByte = (0x000000FF & ((int) src[index+1]));
		thirdByte = (0x000000FF & ((int) src[index+2]));
		fourthByte = (0x000000FF & ((int) src[index+3]));
		index = index + 4;
		// The shifted int can go negative when the first byte is 0x80 or more. Widening to long
		// and masking restores the unsigned value, e.g. FF 00 00 01 gives 4278190081. src needs
		// offset+3 in range.
		return (firstByte << 24 | secondByte << 16 | thirdByte << 8 | fourthByte) & 0xFFFFFFFFL;
	}

	/**
	 * Converts a short into two big-endian bytes.
	 */
	public static byte[] shortToByteArray(short src){
		// The sign extension from >> on a short is masked away. Example: 0x1234 gives 12 34.
		int firstByte = (0xff & src >> 8);
		int secondByte = (0xff & src);
		return new byte[] { (byte) firstByte, (byte) secondByte };
	}

	public static short byteToShort(byte[] src){
		short s = 0;
		if(src != null){
			// A one-byte array returns that byte as a signed value (0xFF gives -1), not as a high
			// byte. An empty array throws at src[0].
			if(src.length<2 && src!= null){
				s = (short) src[0];
			}else{
				short s0 = (short) (src[0] & 0xFF);
				short s1 = (short) (src[1] & 0xFF);
				s0 <<= 8;
				s = (short) (s0 | s1);
			}
			return s;
		}
		return 0;
	}

	public static byte[] shortArraytoByte(short[] src){
		if(src != null){
			byte[] res = new byte[src.length * 2];
			for(int i=0; i<src.length; i++){
				byte[] t = shortToByteArray(src[i]);
				System.arraycopy(t, 0, res, 2*i, 2);
			}
			return res;
		}
		return null;
	}

	public static short[] byteArraytoShort(byte[] src){
		if(src != null){
			int n;
			// An odd final byte is placed in the high half of a zero-padded pair. Example: 12 34
			// 56 gives {0x1234, 0x5600}.
			if(src.length%2 != 0){
				n = src.length/2 + 1;
			}else{
				n = src.length/2;
			}
			short[] res = new short[n];
			int k=0;
			for(int i=0; i<src.length; i=i+2){
				byte[] t = new byte[2];
				if(src.length - i < 2){
					System.arraycopy(src, i, t, 0, src.length - i);
				}else{
					System.arraycopy(src, i, t, 0, 2);
				}
				res[k] = byteToShort(t);
				if(k<n){
					k=k+1;
				}
			}
			return res;
		}
		return null;
	}

	/**
	 * Converts an int into four big-endian bytes.
	 */
	public static byte[] intToByteArray(int i){
		byte[] result = new byte[4];
		for(int j=0; j<4; j=j+1){
			// Shifts are 24, 16, 8 and 0, so 0x12345678 gives 12 34 56 78.
			result[j] = (byte) ((i >>> (((result.length-1)-j)*8)) & 0xFF);
		}
		return result;
	}

	/**
	 * Converts a long into eight big-endian bytes.
	 */
	public static byte[] longToByteArray(long l){
		byte[] result = new byte[8];
		for(int j=0; j<8; j=j+1){
			result[j] = (byte) ((l >>> (((result.length-1)-j)*8)) & 0xFF);
		}
		return result;
	}

	/**
	 * Converts an int into four little-endian bytes.
	 */
	public static byte[] int2byte(int i){
		// Little-endian: 0x12345678 gives 78 56 34 12.
		byte[] targets = new byte[4];
		int _i1;
		_i1 = i & 0xff;
		targets[0] = (byte) _i1;
		_i1 = (i >> 8) & 0xff;
		targets[1] = (byte) _i1;
		_i1 = (i >> 16) & 0xff;
		targets[2] = (byte) _i1; // bits 16-23
		targets[3] = (byte) (i >>> 24); // bits 24-31
		return targets;
	}

	public static int byte2int(byte[] b){
		// Reads two bytes little-endian as an unsigned value. Example: {0x34, 0x12} gives 0x1234.
		// Extra bytes are ignored.
		return b[0] & 0xFF|(b[1]<<8&0xFF00);
	}

	/**
	 * Serializes an object into a byte array.
	 */
	public static byte[] object2Bytearray(Object object){
		// Stays null if writing fails, for example with NotSerializableException for an object
		// that is not Serializable.
		byte buffer[] = null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream;
		try{
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(object);
			objectOutputStream.flush();  
			buffer = byteArrayOutputStream.toByteArray();
			objectOutputStream.close();
			byteArrayOutputStream.close();
		}catch (IOException e) {
			e.printStackTrace();
		}
		return buffer;
	}

	/**
	 * Deserializes an object from a byte array.
	 */
	public static Object bytearray2Object(byte[] buffer){
		// Any failure, including a null buffer or an unknown class, is caught and yields null.
		Object object = null;
		try{
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
			ObjectInputStream objectInputStream;
			objectInputStream = new ObjectInputStream(
					byteArrayInputStream);
			object = objectInputStream.readObject();
			objectInputStream.close();
			byteArrayInputStream.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Converts the low 16 bits of an int into two big-endian bytes.
	 */
	public static byte[] intTo2byte(int i){
		byte[] targets = new byte[2];
		// Only the low 16 bits are kept. Example: 0x12345 gives 23 45.
		targets[1] = (byte) (i & 0xff);
		targets[0] = (byte) (i >> 8 & 0xff);
		return targets;
	}

	public static int byteTo2int(byte[] bytes){
		int addr = 0;
		// Big-endian unsigned read of the first two bytes, the inverse of intTo2byte.
		addr = bytes[1] & 0xFF;
		addr |= ((bytes[0] << 8) & 0xFF00);
		return addr;
	}

	/**
	 * Appends the status word 0x9000 to the given bytes.
	 */
	public static byte[] bytearray21(byte[] src){
		// Example: {0x01} gives 01 90 00.
		byte _data[] = new byte[src.length + 2];
		System.arraycopy(src, 0, _data, 0, src.length);
		System.arraycopy(trailerBytes, 0, _data, src.length,
				trailerBytes.length);
		return _data;
	}

	/**
	 * Converts a hex string (upper case letters) into bytes.
	 */
	public static byte[] getByteArray(String src){
		byte bts[] = src.getBytes();
		byte retBytes[] = new byte[bts.length / 2];

		for(int i = 0;i < retBytes.length;i++){
			// Characters above '9' lose 7, so 'B' (66) becomes 59, whose low nibble is 0xB.
			// Lower-case 'b' (98) becomes 91, also 0xB. Only the low four bits are used.
			bts[i * 2] -= bts[i * 2] > 57 ? 7 : 0;
			bts[i * 2 + 1] -= bts[i * 2 + 1] > 57 ? 7 : 0;

			retBytes[i] = (byte) ((bts[i * 2] << 4) & 0xF0 | bts[i * 2 + 1] & 0x0F);

		}
		return retBytes;
	}

	/**
	 * Returns the given number of random bytes.
	 */
	public static byte[] getHexRandomByte(int byteArrayLength){
		// A negative length yields an empty array instead of an exception.
		byte bt[] = new byte[Math.max(byteArrayLength, 0)];
		new SecureRandom().nextBytes(bt);
		return bt;
	}
}
