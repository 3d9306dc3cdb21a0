/*
 * First stage of a two-step platform call. When onFinished reports success, it calls
 * PlatformController.callInterface with the stored params and a NestedCallback, which reads this
 * object's handler, requestCode and activity. On failure it posts the outcome to the handler from
 * the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

import java.util.HashMap;

class CallbackWithHandler
        implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MzAxOA==");
    }

    /**
     * requestCode, handler and activity are package-private so NestedCallback can read them.
     */
    final int requestCode;
    final Handler handler;
    private final HashMap params;
    final Activity activity;

    CallbackWithHandler(int pRequestCode, Handler pHandler, HashMap pParams, Activity pActivity) {
        super();
        requestCode = pRequestCode;
        handler = pHandler;
        params = pParams;
        activity = pActivity;
    }

    @Override
    public void onFinished(boolean pSuccess, Object o) {
        // 会话确认成功后发出交易请求，结果由NestedCallback交给界面；失败时直接交给界面
        if (pSuccess) {
            PlatformController.callInterface(activity, params, new NestedCallback(this));
        } else {
            // arg1 is 0 to mark failure and obj carries the object passed in; MessageRunnable logs
            // it under "session" and then sends it.
            activity.runOnUiThread(new MessageRunnable("session", handler.obtainMessage(requestCode, 0, 0, o)));
        }
    }
}
