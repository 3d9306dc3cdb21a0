/*
 * Reads the device ID from TelephonyManager through GlobalInfo.appContext, so GlobalInfo.init must
 * have run first; the call also needs the phone-state permission.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class DeviceInfo {

	/**
	 * 设备号（IMEI）
	 */
	public static String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) GlobalInfo.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
