/*
 * Stand-in for a bank IC card (PBOC debit, credit or e-cash) held to the phone's NFC antenna: it
 * keeps its own application, number, holder name and e-cash balance and answers the APDUs it is
 * sent from them (SELECT of the PPSE or its application, READ RECORD of short file 1, GET DATA of
 * the e-cash balance). The bank's load script (PUT DATA 9F79 with the new balance) changes the
 * balance, and each change is kept in the card's transaction log (short file 11, newest first,
 * READ RECORD), in the PBOC log format: date, time, amount, other amount, country, currency,
 * merchant name (20 bytes), transaction type, ATC.
 */
package com.symetor.standin;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PbocCard implements ContactlessCard {
	private static final String PPSE = "325041592E5359532E4444463031";

	private final String aid;
	private final String pan;
	private final String holderName;
	/** e-cash balance in fen */
	private long balance;
	/** the application chosen by the last SELECT, or null */
	private String selected;
	/** the transaction log, newest first */
	private final List<String> log = new ArrayList<String>();
	private int atc;

	public PbocCard(String aid, String pan, String holderName, long balance) {
		this.aid = aid;
		this.pan = pan;
		this.holderName = holderName;
		this.balance = balance;
	}

	@Override
	public synchronized byte[] transceive(byte[] apdu) {
		String cmd = hex(apdu);
		String head = cmd.length() >= 8 ? cmd.substring(0, 8) : cmd;
		if (head.startsWith("00A404") && cmd.length() >= 10) {
			int lc = Integer.parseInt(cmd.substring(8, 10), 16);
			String name = cmd.substring(10, Math.min(cmd.length(), 10 + lc * 2));
			if (name.equals(PPSE)) {
				selected = PPSE;
				String entry = tlv("4F", aid) + tlv("87", "01");
				return bytes(tlv("6F", tlv("84", PPSE) + tlv("A5", tlv("BF0C", tlv("61", entry)))) + "9000");
			}
			if (name.equals(aid)) {
				selected = aid;
				// 9F4D: the log is short file 11, ten records
				return bytes(tlv("6F", tlv("84", aid) + tlv("A5", tlv("87", "01") + tlv("BF0C", tlv("9F4D", "0B0A")))) + "9000");
			}
			selected = null;
			return bytes("6A82");
		}
		if (!aid.equals(selected)) {
			return bytes("6985");
		}
		if (head.startsWith("00B2") && head.endsWith("5C")) {
			int n = Integer.parseInt(head.substring(4, 6), 16);
			return bytes(n >= 1 && n <= log.size() ? log.get(n - 1) + "9000" : "6A83");
		}
		if (head.equals("04DA9F79") && cmd.length() == 22) {
			// the issuer's script: the new e-cash balance
			long loaded = Long.parseLong(cmd.substring(10, 22));
			atc++;
			String merchant = hex("电子现金圈存".getBytes(Charset.forName("GBK")));
			while (merchant.length() < 40) {
				merchant += "00";
			}
			log.add(0, new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + String.format("%012d", loaded - balance)
					+ "000000000000" + "0156" + "0156" + merchant + "60" + String.format("%04X", atc));
			balance = loaded;
			return bytes("9000");
		}
		if (head.startsWith("00B2")) {
			// record 1 of short file 1 (P2 = 1 << 3 | 4)
			if (!head.equals("00B2010C")) {
				return bytes("6A83");
			}
			String number = pan.length() % 2 == 0 ? pan : pan + "F";
			String name = hex(holderName.getBytes(Charset.forName("GBK")));
			return bytes(tlv("70", tlv("5A", number) + tlv("5F20", name)) + "9000");
		}
		if (head.equals("80CA9F79")) {
			return bytes(tlv("9F79", String.format("%012d", balance)) + "9000");
		}
		return bytes("6D00");
	}

	private static String tlv(String tag, String value) {
		return tag + String.format("%02X", value.length() / 2) + value;
	}

	static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	static byte[] bytes(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}
}
