/*
 * First stage of a two-step request: it receives the answer to the session check. On success it
 * sends the stored transaction params with a ParamsInnerCallback, which reports through this
 * object's handler; on failure it posts arg1 0 with the error as obj, tagged "session".
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

import java.util.HashMap;

class ParamsHandlerCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAwNg=="); }
    private final Activity activity;
    /**
     * Package-visible so that ParamsInnerCallback can build its message from it.
     */
    final Handler handler;
    private final HashMap params;

    ParamsHandlerCallback(HashMap params, Activity activity, Handler handler) {
        this.params = params;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {
        // 会话确认成功后发出交易请求，结果由内层回调交给界面；失败时直接交给界面
        if (success) {
            PlatformController.callInterface(activity, params, new ParamsInnerCallback(this, activity));
        } else {
            activity.runOnUiThread(new MessageRunnable("session", handler.obtainMessage(0, 0, 0, result)));
        }
    }
}
