package unnamed;

import android.nfc.Tag;

/**
 * 卡设备：设备类型选择连接通道（0 SD卡，4096 NFC，256 HCE，65536/1048576 taojian）。
 */
public class CardSession {
	/* 设备类型 */
	public int deviceType;
	/* NFC设备读到的卡 */
	public Tag tag;

	public CardSession() {
	}

	public CardSession(int deviceType) {
		this.deviceType = deviceType;
	}
}
