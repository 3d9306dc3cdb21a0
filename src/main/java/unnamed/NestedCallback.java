/*
 * Second-stage callback that CallbackWithHandler creates after a successful session step. It turns
 * the transaction outcome into a message for the outer callback's handler and delivers it on the
 * UI thread through TextMessageRunnable.
 */
package unnamed;

import android.os.Message;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class NestedCallback
        implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MzAxOQ==");
    }

    final CallbackWithHandler outer;

    NestedCallback(CallbackWithHandler pCallbackWithHandler) {
        super();
        outer = pCallbackWithHandler;
    }

    @Override
    public void onFinished(boolean b, Object o) {
        // 交易结果交给外层回调的handler：what为请求码，arg1为1表示成功，obj为返回报文；报文另放在data的"result"中
        Message msg = outer.handler.obtainMessage(outer.requestCode, b ? 1 : 0, 0, o);
        // String.valueOf turns a null reply into the text "null" under "result", while obj keeps
        // the original object.
        outer.activity.runOnUiThread(new TextMessageRunnable("result", String.valueOf(o), msg));
    }
}
