/*
 * Splits a hex command string into tagged APDU scripts in order; each HangYeScript keeps its tag
 * and script, and scriptResult starts empty.
 */
package com.symetor.nfc.bean;

import java.util.ArrayList;

/**
 * 行业卡指令：标签、APDU指令和卡片的响应（含状态字）
 */
public class HangYeScript {
	public String tag;
	public String script;
	public String scriptResult = "";

	public HangYeScript(String tag, String script) {
		this.tag = tag;
		this.script = script;
	}

	/**
	 * 解析指令串：4位总长度、2位标志，之后每条为2位标签、4位字节长度和指令
	 */
	public static ArrayList<HangYeScript> resolveScript(String scripts) {
		ArrayList<HangYeScript> list = new ArrayList<HangYeScript>();
		if (scripts == null) {
			return list;
		}
		// The first six characters are the length and flag header and are skipped.
		int pos = 6;
		while (pos + 6 <= scripts.length()) {
			String tag = scripts.substring(pos, pos + 2);
			int len;
			try {
				// The length counts bytes, so it is doubled for hex characters: after the header,
				// "810002AABB" gives tag "81" and script "AABB".
				len = Integer.parseInt(scripts.substring(pos + 2, pos + 6), 16) * 2;
			} catch (NumberFormatException e) {
				break;
			}
			pos += 6;
			// A truncated last entry is dropped, and the entries read so far are returned.
			if (pos + len > scripts.length()) {
				break;
			}
			list.add(new HangYeScript(tag, scripts.substring(pos, pos + len)));
			pos += len;
		}
		return list;
	}
}
