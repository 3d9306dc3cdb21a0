package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;

/**
 * 与一张卡的PBOC通道，设备由CardSession的设备类型给出。
 */
public class ChannelSession {
	/* 通道所在的设备 */
	public final CardSession device;
	/* 当前选中应用的AID */
	public String aid;

	public ChannelSession(CardSession device) {
		this.device = device;
	}

	/**
	 * 初始化通道：设备可用时返回true（SD卡以安全元件能读出ID为准）
	 */
	public boolean init(Context context) {
		switch (device.deviceType) {
		case 0:
			try {
				return SeClientFactory.create(context).GetSEID() != null;
			} catch (IOException e) {
				return false;
			}
		case 4096:
			return device.tag != null;
		case 256:
			return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
		default:
			return false;
		}
	}
}
