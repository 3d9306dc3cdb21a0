/*
 * Sends an APDU as hex to the SD secure element library; a nonzero ret yields "6F00", and
 * otherwise the reply data followed by the status word.
 */
package com.symetor.sdcard;

import java.util.Map;

import unnamed.BytesConverter;

/**
 * SD卡安全模块的APDU通道：发送字节指令，返回十六进制应答（含状态字）
 */
public class ApduChannel {
	public String send(byte[] apdu) {
		Map<String, String> result = Sumavision.Library.ApduChannel.send(BytesConverter.bytesToHexString(apdu));
		if (!"0".equals(result.get("ret"))) {
			return "6F00";
		}
		return result.get("outdata") + result.get("sw");
	}
}
