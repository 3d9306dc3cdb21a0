/*
 * Stand-in for a transport (industry) card held to the phone's NFC antenna: an ETC / transit
 * e-purse. It keeps its files (MF 3F00 and application 1001, whose binary file 0015 holds the card
 * number), its balance in fen and the load begun by the last INITIALIZE FOR LOAD, and answers
 * SELECT, READ BINARY, GET BALANCE (805C) and the load commands (INITIALIZE FOR LOAD 8050, CREDIT
 * FOR LOAD 8052) from them. The load MACs are keyed with the card's load key, which the issuer
 * (the stand-in bank) derives from the card number as the card does. A card held for a number of
 * commands leaves the antenna after answering that many.
 */
package com.symetor.standin;

import android.nfc.TagLostException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.BytesConverter;

public class TransitCard implements ContactlessCard {
	/** the most the purse may hold, in fen */
	public static final long LIMIT = 500000;

	private final String number;
	private long balance;
	/** online transaction counter */
	private int loads;
	/** the selected file: 3F00, 1001 or null */
	private String selected;
	/** the load begun by INITIALIZE FOR LOAD (amount, terminal, random, counter as hex), or null */
	private String pending;
	private long pendingAmount;
	/** commands answered before the card leaves the antenna; negative: it stays */
	private int answers = -1;

	public TransitCard(String number, long balance) {
		this.number = String.format("%20s", number).replace(' ', '0');
		this.balance = balance;
	}

	/** Held to the antenna (again): powered up afresh, nothing selected or begun; it answers that many commands (negative: it stays). */
	public synchronized void hold(int answers) {
		this.answers = answers;
		selected = null;
		pending = null;
	}

	public String number() {
		return number;
	}

	public long balance() {
		return balance;
	}

	/** Answers one command APDU; the answer ends with the status word. */
	public synchronized byte[] transceive(byte[] apdu) throws TagLostException {
		if (answers == 0) {
			throw new TagLostException("Tag was lost.");
		}
		answers--;
		return BytesConverter.hexStringToBytes(answer(BytesConverter.bytesToHexString(apdu)));
	}

	private String answer(String cmd) {
		if (cmd.startsWith("00A40000")) {
			String file = cmd.length() >= 14 ? cmd.substring(10, 14) : "";
			if (file.equals("3F00") || file.equals("1001")) {
				selected = file;
				return "9000";
			}
			return "6A82";
		}
		if (!"1001".equals(selected)) {
			return "6985";
		}
		if (cmd.startsWith("00B095")) {
			// file 0015: issuer (its province's name), type, version, card number (BCD, bytes 10-19), dates
			String issuer = number.startsWith("43") ? "湖南" : number.startsWith("52") ? "贵州" : "广东";
			String file = BytesConverter.bytesToHexString(issuer.getBytes(Charset.forName("GBK"))) + "00000000" + "0101" + number + "20200101" + "20301231";
			return String.format("%-86s", file).replace(' ', '0') + "9000";
		}
		if (cmd.startsWith("805C0002")) {
			return String.format("%08X", balance) + "9000";
		}
		if (cmd.startsWith("80500002") && cmd.length() >= 32) {
			String amount = cmd.substring(12, 20), terminal = cmd.substring(20, 32);
			pendingAmount = Long.parseLong(amount, 16);
			if (balance + pendingAmount > LIMIT) {
				pending = null;
				return "6A84";
			}
			String random = String.format("%08X", new java.security.SecureRandom().nextInt());
			String counter = String.format("%04X", loads);
			pending = amount + "02" + terminal + random + counter;
			String old = String.format("%08X", balance);
			return old + counter + "0101" + random + mac(number, old + pending) + "9000";
		}
		if (cmd.startsWith("80520000") && cmd.length() >= 32) {
			if (pending == null) {
				return "6985";
			}
			String dateTime = cmd.substring(10, 24), mac2 = cmd.substring(24, 32);
			if (!mac2.equals(mac(number, pending + dateTime))) {
				pending = null;
				return "9302";
			}
			balance += pendingAmount;
			loads++;
			pending = null;
			return mac(number, String.format("%08X", balance) + dateTime) + "9000";
		}
		return "6D00";
	}

	/** The 4-byte MAC of hex data under the card's load key (HMAC-SHA256 with a key from the card number). */
	public static String mac(String cardNumber, String data) {
		try {
			byte[] key = MessageDigest.getInstance("SHA-256").digest(("LOAD" + cardNumber).getBytes(StandardCharsets.US_ASCII));
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return BytesConverter.bytesToHexString(mac.doFinal(data.getBytes(StandardCharsets.US_ASCII))).substring(0, 8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
