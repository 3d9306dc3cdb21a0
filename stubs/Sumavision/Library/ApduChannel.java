package Sumavision.Library;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the SD-card vendor SDK's APDU channel (Sumavision.Library.ApduChannel): a simulated
 * secure element that keeps the selected AID and the last challenge. Replies are maps with "ret"
 * ("0" ok), "sw" and "outdata" (hex).
 */
public class ApduChannel {
	private static String selectedAid = null;
	private static String challenge = null;
	private static final SecureRandom random = new SecureRandom();

	public static synchronized Map<String, String> send(String hexApdu) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("ret", "0");
		result.put("outdata", "");
		String apdu = hexApdu == null ? "" : hexApdu.toUpperCase();
		if (apdu.length() < 8) {
			result.put("sw", "6700");
			return result;
		}
		String ins = apdu.substring(2, 4);
		if (ins.equals("A4") && apdu.length() >= 10) {
			int lc = Integer.parseInt(apdu.substring(8, 10), 16);
			selectedAid = apdu.substring(10, Math.min(apdu.length(), 10 + lc * 2));
			result.put("sw", "9000");
		} else if (selectedAid == null) {
			result.put("sw", "6985");
		} else if (ins.equals("84")) {
			byte[] b = new byte[8];
			random.nextBytes(b);
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				sb.append(String.format("%02X", x));
			}
			challenge = sb.toString();
			result.put("outdata", challenge);
			result.put("sw", "9000");
		} else if (ins.equals("82")) {
			// external authentication needs a challenge first
			result.put("sw", challenge == null ? "6985" : "9000");
			challenge = null;
		} else {
			result.put("sw", "6D00");
		}
		return result;
	}
}
