/*
 * Stands in for the SD-card vendor SDK's APDU channel (Sumavision.Library.ApduChannel): a simulated
 * secure element on an SD card. It keeps its installed applets (by AID) with their data objects
 * (tag to value), the selected AID and the last challenge (INSTALL adds an applet, DELETE removes
 * one); with run.data set (under ./run) it keeps the applets in run.data/sd_element.txt. Replies
 * are maps with "ret" ("0" ok, "1" no card in the slot), "sw" and "outdata" (hex).
 */
package Sumavision.Library;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApduChannel {
	/** Whether the SD card is in the phone's slot. */
	public static boolean inserted = false;
	private static Map<String, Map<String, String>> applets;
	private static String selectedAid = null;
	private static String challenge = null;
	private static final SecureRandom random = new SecureRandom();

	public static synchronized Map<String, String> send(String hexApdu) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("ret", inserted ? "0" : "1");
		result.put("outdata", "");
		result.put("sw", "");
		String apdu = hexApdu == null ? "" : hexApdu.toUpperCase();
		if (!inserted) {
			return result;
		}
		if (apdu.length() < 8) {
			result.put("sw", "6700");
			return result;
		}
		String ins = apdu.substring(2, 4);
		String data = apdu.length() >= 10 ? apdu.substring(10, Math.min(apdu.length(), 10 + Integer.parseInt(apdu.substring(8, 10), 16) * 2)) : "";
		Map<String, Map<String, String>> apps = applets();
		Map<String, String> app = selectedAid == null ? null : apps.get(selectedAid);
		String sw = "9000";
		if (ins.equals("A4")) {
			selectedAid = apps.containsKey(data) ? data : null;
			sw = selectedAid == null ? "6A82" : "9000";
		} else if (ins.equals("F2")) {
			// GET STATUS: each applet as length, AID, life cycle (07 selectable), privileges
			StringBuilder out = new StringBuilder();
			for (String aid : apps.keySet()) {
				out.append(String.format("%02X", aid.length() / 2)).append(aid).append("0700");
			}
			result.put("outdata", out.toString());
		} else if (app == null) {
			sw = "6985";
		} else if (ins.equals("E6")) {
			// INSTALL: the third length-value of the data is the new application's AID
			int at = 0;
			for (int i = 0; i < 2; i++) {
				at += 2 + Integer.parseInt(data.substring(at, at + 2), 16) * 2;
			}
			String aid = data.substring(at + 2, at + 2 + Integer.parseInt(data.substring(at, at + 2), 16) * 2);
			// installing an AID again starts it afresh
			apps.put(aid, new LinkedHashMap<String, String>());
			save();
		} else if (ins.equals("E4")) {
			// DELETE: the application whose AID the data's tag 4F names
			String aid = data.startsWith("4F") ? data.substring(4) : "";
			sw = apps.remove(aid) == null ? "6A88" : "9000";
			if (aid.equals(selectedAid)) {
				selectedAid = null;
			}
			save();
		} else if (ins.equals("E2")) {
			// STORE DATA: data objects (BER-TLV) kept by the selected applet
			for (int i = 0; i < data.length(); ) {
				int tagLen = (Integer.parseInt(data.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
				String tag = data.substring(i, i + tagLen);
				int len = Integer.parseInt(data.substring(i + tagLen, i + tagLen + 2), 16) * 2;
				app.put(tag, data.substring(i + tagLen + 2, i + tagLen + 2 + len));
				i += tagLen + 2 + len;
			}
			save();
		} else if (ins.equals("CA")) {
			String tag = apdu.substring(4, 8).startsWith("00") ? apdu.substring(6, 8) : apdu.substring(4, 8);
			String value = app.get(tag);
			sw = value == null ? "6A88" : "9000";
			result.put("outdata", value == null ? "" : tag + String.format("%02X", value.length() / 2) + value);
		} else if (ins.equals("B2")) {
			// READ RECORD: one record template holding the card number
			String pan = app.get("5A");
			sw = pan == null ? "6A83" : "9000";
			String body = pan == null ? "" : "5A" + String.format("%02X", pan.length() / 2) + pan;
			result.put("outdata", pan == null ? "" : "70" + String.format("%02X", body.length() / 2) + body);
		} else if (ins.equals("84")) {
			byte[] b = new byte[8];
			random.nextBytes(b);
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				sb.append(String.format("%02X", x));
			}
			challenge = sb.toString();
			result.put("outdata", challenge);
		} else if (ins.equals("82")) {
			// external authentication needs a challenge first
			sw = challenge == null ? "6985" : "9000";
			challenge = null;
		} else {
			sw = "6D00";
		}
		result.put("sw", sw);
		return result;
	}

	/** The installed applets: the issuer security domain and the vendor's middleware from the factory, then what was installed. */
	private static Map<String, Map<String, String>> applets() {
		if (applets == null) {
			applets = new LinkedHashMap<String, Map<String, String>>();
			applets.put("A000000151000000", new LinkedHashMap<String, String>());
			applets.put("BDBBD0D0CDA81001", new LinkedHashMap<String, String>());
			File file = store();
			try {
				if (file != null && file.exists()) {
					for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
						String[] f = line.split(" ");
						applets.put(f[0], new LinkedHashMap<String, String>());
						for (int i = 1; i + 1 < f.length; i += 2) {
							applets.get(f[0]).put(f[i], f[i + 1]);
						}
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return applets;
	}

	private static void save() {
		File file = store();
		if (file == null) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Map<String, String>> app : applets.entrySet()) {
			text.append(app.getKey());
			for (Map.Entry<String, String> record : app.getValue().entrySet()) {
				text.append(' ').append(record.getKey()).append(' ').append(record.getValue());
			}
			text.append('\n');
		}
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static File store() {
		String dir = System.getProperty("run.data");
		return dir == null || dir.isEmpty() ? null : new File(dir, "sd_element.txt");
	}
}
