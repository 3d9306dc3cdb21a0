/*
 * Refreshes GlobalInfo.networkAvailable before a network action and decides whether to run the
 * callback.
 */
package unnamed;

import android.content.Context;

import com.symetor.safe.phone.NetHelper;

/**
 * 使用联网功能前的检查：记下网络是否可用，再交给回调
 */
public class AccessChecker {

	/**
	 * @param context 界面
	 * @param prompt 为true时，没有网络就提示并且不再回调
	 * @param callback 检查完成后的回调
	 */
	public static void check(Context context, boolean prompt, AccessCallback callback) {
		// Stored on every call, so later code can read the latest result.
		GlobalInfo.networkAvailable = NetHelper.networkIsAvaiable(context);
		if (prompt && !GlobalInfo.networkAvailable) {
			ToastUtil.showNotice(context, "无法检测到可用网络，请进行网络设置", null);
			return;
		}
		// With prompt false, this runs even when there is no network.
		callback.onComplete();
	}
}
