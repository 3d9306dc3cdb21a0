/*
 * Opens a channel session built from GlobalInfo.channelConfig and reports the outcome
 * asynchronously.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.symetor.mobile.platform.PlatformController;

/**
 * 界面使用的读卡器：在当前卡设备上打开PBOC通道
 */
public class ActivityCardReader extends BaseCardReader {

	public ActivityCardReader(Activity activity) {
		super(activity);
	}

	/**
	 * 连接读卡器，结果在调用线程的Looper上交给回调：成功与否和打开的通道
	 */
	public void connect(final PlatformController.Callback callback) {
		final ChannelSession session = ChannelFactory.create(GlobalInfo.channelConfig);
		// init runs on the calling thread, so connect blocks until it returns.
		final boolean ok = session.init(context);
		// Sets the static flag shared by every reader, which getVersion reads.
		connected = ok;
		// The callback is posted rather than called, so it runs after connect returns.
		new Handler(Looper.myLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFinished(ok, session);
			}
		});
	}
}
