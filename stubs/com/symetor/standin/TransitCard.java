/*
 * Stand-in for a transport (industry) card held to the phone's NFC antenna: an e-purse card with a
 * master file 3F00, an application directory 1001, a public information file (short file 0x15:
 * issuer code, then the card number in bytes 11-20) and its balance in fen. It answers SELECT of
 * 3F00 and 1001, READ BINARY of file 0x15 and GET BALANCE (805C) from what it keeps; it has no bank
 * application (SELECT by name answers 6A82).
 */
package com.symetor.standin;

public class TransitCard implements ContactlessCard {
	/** issuer code (the first 4 bytes of file 0x15, e.g. B9E3B6AB for 粤通卡) */
	private final String issuer;
	/** card number, 20 digits */
	private final String number;
	private long balance;
	/** the file chosen by the last SELECT: 3F00, 1001 or null */
	private String selected;

	public TransitCard(String issuer, String number, long balance) {
		this.issuer = issuer;
		this.number = number;
		this.balance = balance;
	}

	@Override
	public synchronized byte[] transceive(byte[] apdu) {
		String cmd = PbocCard.hex(apdu);
		if (cmd.startsWith("00A4000002")) {
			String file = cmd.substring(10, Math.min(cmd.length(), 14));
			if (file.equals("3F00") || file.equals("1001") && selected != null) {
				selected = file;
				return PbocCard.bytes("9000");
			}
			return PbocCard.bytes("6A82");
		}
		if (cmd.startsWith("00A404")) {
			return PbocCard.bytes("6A82");
		}
		if (!"1001".equals(selected)) {
			return PbocCard.bytes("6985");
		}
		if (cmd.startsWith("00B095")) {
			// issuer, type and version (6 bytes), card number (10 bytes), then zeros up to 43 bytes
			StringBuilder file = new StringBuilder(issuer + "000000000000" + number);
			while (file.length() < 86) {
				file.append("00");
			}
			return PbocCard.bytes(file + "9000");
		}
		if (cmd.startsWith("805C000204")) {
			return PbocCard.bytes(String.format("%08X", balance) + "9000");
		}
		return PbocCard.bytes("6D00");
	}
}
