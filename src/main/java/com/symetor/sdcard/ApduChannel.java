package com.symetor.sdcard;

import java.util.Map;

/**
 * SD卡安全模块的APDU通道：发送字节指令，返回十六进制应答（含状态字）
 */
public class ApduChannel {
	private static final String HEX = "0123456789ABCDEF";

	public String send(byte[] apdu) {
		StringBuilder sb = new StringBuilder();
		for (byte b : apdu) {
			sb.append(HEX.charAt((b >> 4) & 0x0F)).append(HEX.charAt(b & 0x0F));
		}
		Map<String, String> result = Sumavision.Library.ApduChannel.send(sb.toString());
		if (!"0".equals(result.get("ret"))) {
			return "6F00";
		}
		return result.get("outdata") + result.get("sw");
	}
}
