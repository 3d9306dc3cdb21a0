/*
 * Base for card access over an ApduChannel: subclasses supply connection, reset and identity, and
 * this class builds hex commands, turns them into bytes with hexToBytes and exchanges them through
 * hexConverter, which must be set before any call. encryptData and computeMac run verifyPin, a
 * header command and a data command for each chunk of input. updateRecord writes one
 * length-prefixed record after verifyPin. getStatus caches the outcome of selectApplet in
 * lastStatus.
 */
package unnamed;

import com.symetor.sdcard.ApduChannel;

public abstract class AbstractApduCard {
	protected static String HEX_CHARS = "0123456789ABCDEF";

	protected String lastResponse = null;

	protected String cardType;

	public abstract boolean isConnected();

	public abstract void transmit(String apdu);

	protected ApduChannel hexConverter;

	protected byte[] sessionKey = null;

	private int mode = 1;
	/**
	 * -2 means not yet selected, -1 a reply not ending in 9000, 0 a bare 9000, and any other value
	 * the reply's data read as hex.
	 */
	private int lastStatus = -2;// 记录上次的状态

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {

		this.mode = mode;
		// Mode 1 selects app index 2 and any other mode index 1; the initial mode of 1 sets
		// nothing by itself.
		if (mode == 1)
			CardApduHelper.setAppIndex(2);
		else
			CardApduHelper.setAppIndex(1);

	}

	public abstract String getCardNo();

	public abstract String getCardType();

	public abstract void disconnect();

	public abstract boolean openChannel(String aid, int loadcommunication, int executecommunication);

	public abstract void reset();

	/**
	 * Two hex digits per byte, either case: 0a1F gives 0x0A, 0x1F. An odd-length string throws
	 * StringIndexOutOfBoundsException on its last digit.
	 */
	public static byte[] hexToBytes(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Sends the bytes over the channel and returns its reply string.
	 */
	public String toHex(byte[] bytes) {
		return hexConverter.send(bytes);
	}

	/**
	 * 对交易串进行加密
	 * 
	 * @param tranStr
	 *            交易串
	 * @param isDecryptMode
	 *            卡片内外解密模式
	 * @return 加密结果
	 */
	public String encryptData(String tranStr, boolean isDecryptMode, String randomNum) throws Exception {
		String header = null;
		byte[] cmd = null;

		if (!isDecryptMode)
			header = "013342A206830111860100";
		else {
			if (randomNum.length() != 16) {
				throw new Exception("随机数长度错误");
			}
			header = "013342A2138301118401018508" + randomNum + "860100";
		}

		byte[] headerCmd = hexToBytes(header);

		int len = tranStr.length();
		// Pads to whole 16-character blocks with 80 then 00 bytes: for 20 characters n = 2, so 80
		// and five 00 are added, giving 32.
		if (len % 16 != 0) {
			int n = (len % 16 / 2);
			tranStr += "80";
			for (int i = 0; i < 8 - n - 1; i++)
				tranStr += "00";
		}
		len = tranStr.length();
		String result = "";
		// Longer input goes in chunks of 496 characters (248 bytes): for 1024 characters packNum =
		// (1024 + 495) / 496 = 3, chunks 496, 496 and 32.
		if (len > 496) {
			int tlen = len;
			int packNum = (tlen + 495) / (496) ;
			for (int i = 0, offset = 0; i < packNum;) {
				int rlen = 0;
				if (tlen >= 496) {
					rlen = 496;
					tlen -= (496);
				} else {
					rlen = tlen;
					tlen -= rlen;
				}
				// Byte count in hex, padded to even length: 248 gives f8, 5 gives 05.
				String lenStr = Integer.toHexString(rlen / 2);
				if (lenStr.length() % 2 == 1) {
					lenStr = '0' + lenStr;
				}
				String indexData = tranStr.substring(offset, offset + rlen);
				offset += rlen;
				indexData = "012A8680" + lenStr + indexData;
				cmd = hexToBytes(indexData);
				verifyPin();
				toHex(headerCmd);
				String mac = toHex(cmd);
				// Drops the four-character status word; a reply shorter than that makes substring
				// throw.
				mac = mac.substring(0, mac.length() - 4);
				result += mac;
				i++;
			}
			return result;
		}

		String lenStr = Integer.toHexString(len / 2);
		if (lenStr.length() % 2 == 1) {
			lenStr = '0' + lenStr;
		}
		tranStr = "012A8680" + lenStr + tranStr;
		cmd = hexToBytes(tranStr);
		verifyPin();
		toHex(headerCmd);
		result = toHex(cmd);
		result = result.substring(0, result.length() - 4);
		return result;
	}

	public String computeMac(String tranStr, boolean isDecryptMode, String randomNum) throws Exception {
		// Unlike encryptData nothing is padded, so input must already be whole 16-character
		// blocks.
		if (tranStr.length() % 16 != 0) {
			throw new Exception("Invalid Length!");
		}
		String macStr = "";
		String header = null;
		byte[] cmd = null;

		if (!isDecryptMode)
			header = "013382A206830111860100";
		else {
			if (randomNum.length() != 16) {
				throw new Exception("随机数长度错误");
			}
			header = "013382A2138301118401018508" + randomNum + "860100";
		}

		byte[] headerCmd = hexToBytes(header);

		int len = tranStr.length();
		len = tranStr.length();

		if (len > 496) {
			int tlen = len;
			int packNum = (tlen + 495) / (496);
			for (int i = 0, offset = 0; i < packNum;) {
				int rlen = 0;
				if (tlen >= 496) {
					rlen = 496;
					tlen -= (496);
				} else {
					rlen = tlen;
					tlen -= rlen;
				}
				String lenStr = Integer.toHexString(rlen / 2);
				if (lenStr.length() % 2 == 1) {
					lenStr = '0' + lenStr;
				}
				String indexData = tranStr.substring(offset, offset + rlen);
				offset += rlen;
				indexData = "012A8086" + lenStr + indexData;
				cmd = hexToBytes(indexData);
				verifyPin();
				toHex(headerCmd);
				String mac = toHex(cmd);
				mac = mac.substring(0, mac.length() - 4);
				macStr += mac;
				i++;
			}
			return macStr.substring(0, macStr.length() - 0);
		}

		String lenStr = Integer.toHexString(len / 2);
		if (lenStr.length() % 2 == 1) {
			lenStr = '0' + lenStr;
		}
		tranStr = "012A8086" + lenStr + tranStr;
		cmd = hexToBytes(tranStr);
		verifyPin();
		toHex(headerCmd);
		String mac = toHex(cmd);
		return mac.substring(0, mac.length() - 4);

	}

	/**
	 * 将数字转成16进制字符串，不足两位时前面补0.
	 * 
	 * @return 16进制字符串
	 */
	public String toHexByte(int data) {
		// 10 gives 0a, but 300 gives 12c and a negative value eight characters.
		String ret = Integer.toHexString(data);
		if (ret.length() == 1)
			ret = '0' + ret;
		return ret;
	}

	public void updateRecord(String jsonStr, String md5Str, String solStr) {
		verifyPin();

		// The total counts three one-byte length fields (6 hex characters) plus the data: with 20,
		// 32 and 8 characters it is (20+32+8+6)/2 = 33, written 21.
		String cmdStr = toHexByte((jsonStr.length() + md5Str.length() + solStr.length() + 6) / 2);
		String indexStr = toHexByte(jsonStr.length() / 2);
		String apduStr = "01F60111" + cmdStr + indexStr + jsonStr;
		apduStr += toHexByte(md5Str.length() / 2) + md5Str;

		indexStr = toHexByte(solStr.length() / 2);
		apduStr += indexStr + solStr;
		byte[] cmd = hexToBytes(apduStr);

		toHex(cmd);

	}

	/**
	 * Strips the status word from a fixed command's reply, encrypts that value with PinCipher
	 * keyed by the first 32 hex characters of a SHA-1 and sends 16 cipher characters in a second
	 * command. A reply not ending in 9000 throws IllegalStateException, so the return value is
	 * always 0.
	 */
	public int verifyPin() {
		byte[] cmd = hexToBytes("0184000008");
		String result = toHex(cmd);
		String Random = result.substring(0, result.length() - 4);

		String sha1 = HashUtil.sha1Hex("335599FFFFFFFFFF");
		String pin = sha1.substring(0, 32);

		String pinBytes = new PinCipher().encrypt(Random, pin, "UTF-8");

		cmd = hexToBytes("0182000008" + pinBytes.subSequence(0, 16));

		result = toHex(cmd);
		if (!result.endsWith("9000"))
			throw new IllegalStateException("验Pin失败 " + result);
		return 0;
	}

	/* 选择应用 */
	public void selectApplet() {
		byte[] cmd = hexToBytes("01A4040008BDBBD0D0CDA81001");

		String result = toHex(cmd);
		if (!result.endsWith("9000")) {
			lastStatus = -1;
			return;
		}
		if (result.equals("9000")) {
			lastStatus = 0;
			return;
		}

		// A reply of 01009000 stores 256; data beyond the int range makes parseInt throw
		// NumberFormatException.
		lastStatus = Integer.parseInt(result.substring(0, result.length() - 4), 16);

		return;
	}

	public int getStatus() {
		// Selects only while the status is still -2, so after a failed selection the cached -1 is
		// returned without retrying.
		if (lastStatus == -2) {
			selectApplet();
		}
		return lastStatus;
	}
}
