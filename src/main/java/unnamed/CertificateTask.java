/*
 * Fetches a certificate from the platform and reports through a DownloadListener. run posts the
 * request to the main looper, then blocks its own thread on a latch for up to five seconds. The
 * callback stores the outcome in two volatile fields. The waiting thread then saves the
 * certificate to the "config" preferences under "certificate", or reports a network failure. run
 * must be called off the main thread: on the main thread the posted request could not start until
 * run returned, so the wait would always time out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symetor.mobile.platform.PlatformController;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 下载安全证书：向银行平台请求证书，保存后通知监听；平台在限定时间内没有应答时按无网络处理
 */
public class CertificateTask implements Runnable {
	private static final int TIMEOUT_SECONDS = 5;

	private final Activity activity;
	private final DownloadListener listener;
	private final boolean downloaded;
	/**
	 * These are volatile because the callback writes them on another thread and run reads them
	 * after await returns.
	 */
	private volatile boolean success;
	private volatile Object data;

	private CertificateTask(Activity activity, DownloadListener listener, boolean downloaded) {
		this.activity = activity;
		this.listener = listener;
		this.downloaded = downloaded;
	}

	/**
	 * @param downloaded 证书已下载过时不再请求
	 */
	public static CertificateTask create(Activity activity, DownloadListener listener, boolean downloaded) {
		return new CertificateTask(activity, listener, downloaded);
	}

	@Override
	public void run() {
		// When the certificate was already downloaded, run reports success immediately and sends
		// no request.
		if (downloaded) {
			listener.onFinished();
			return;
		}
		final CountDownLatch latch = new CountDownLatch(1);
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("TXCODE", "CCB_CERTDOWNLOAD");
		params.put("CCB_IBSVersion", GlobalInfo.ibsVersion);
		// 平台请求从主线程发出，结果也回到主线程
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				PlatformController.callInterface(activity, params, "CCB_CERTDOWNLOAD", new PlatformController.Callback() {
					@Override
					public void onFinished(boolean ok, Object result) {
						success = ok;
						data = result;
						latch.countDown();
					}
				});
			}
		});
		try {
			// The result of await is ignored. On timeout, success is still false unless the
			// callback has already run, so the else branch is taken. A callback that arrives later
			// writes the fields, but nothing reads them.
			latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// An empty result counts as a failure, just like a false flag or a null result.
		if (success && data != null && data.toString().length() > 0) {
			activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
					.putString("certificate", data.toString()).commit();
			listener.onFinished();
		} else {
			Logger.e("证书下载失败");
			listener.onFailed("无法检测到可用网络，请进行网络设置");
		}
	}
}
