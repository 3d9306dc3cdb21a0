/*
 * Turns a finished platform call into a Handler message and hands it to the activity's UI thread,
 * wrapped in a MessageRunnable tagged "result". The message carries what 0, arg1 as the success
 * flag and obj as the raw result.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class ActivityHandlerCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAxMg=="); }
    private final Activity activity;
    private final Handler handler;

    ActivityHandlerCallback(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {
        // 结果交给界面：what为0，arg1为1表示成功，obj为返回报文或错误信息
        activity.runOnUiThread(new MessageRunnable("result", handler.obtainMessage(0, success ? 1 : 0, 0, result)));
    }
}
