/*
 * Works like ActivityHandlerCallback, but the message's what is the request code given at
 * construction, so one handler can tell several pending platform calls apart. Delivery still goes
 * through the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class HandlerActivityIntCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAxMw=="); }
    private final Handler handler;
    private final Activity activity;
    /**
     * Sent back as Message.what.
     */
    private final int requestCode;

    HandlerActivityIntCallback(Handler handler, Activity activity, int requestCode) {
        this.handler = handler;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onFinished(boolean success, Object result) {
        // 结果交给界面：what为请求码，arg1为1表示成功，obj为返回报文或错误信息
        activity.runOnUiThread(new MessageRunnable("result", handler.obtainMessage(requestCode, success ? 1 : 0, 0, result)));
    }
}
