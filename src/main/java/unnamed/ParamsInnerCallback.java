/*
 * Second stage after ParamsHandlerCallback: it reports the transaction result to the parent's
 * handler on the UI thread and also passes the result as text to TextMessageRunnable.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class ParamsInnerCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAwNw=="); }
    /**
     * Used only for its handler, so the reply reaches the same handler as a session failure would.
     */
    final ParamsHandlerCallback parentCallback;
    private final Activity activity;

    ParamsInnerCallback(ParamsHandlerCallback parent, Activity activity) {
        this.parentCallback = parent;
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean success, Object result) {
        // 交易结果交给外层回调的handler：what为0，arg1为1表示成功，obj为返回报文；报文另放在data的"result"中
        Message msg = parentCallback.handler.obtainMessage(0, success ? 1 : 0, 0, result);
        // String.valueOf turns a null result into the text "null" instead of throwing.
        activity.runOnUiThread(new TextMessageRunnable("result", String.valueOf(result), msg));
    }
}
