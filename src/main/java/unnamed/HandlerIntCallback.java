/*
 * Sends the platform result straight to the handler with sendToTarget, with no activity step, so
 * the message is handled on the handler's own thread. The message's what carries the request code.
 */
package unnamed;

import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

class HandlerIntCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAxMA=="); }
    private final Handler handler;
    private final int requestCode;

    HandlerIntCallback(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public void onFinished(boolean success, Object result) {
        // what为请求码，arg1为1表示成功，obj为返回报文或错误信息
        handler.obtainMessage(requestCode, success ? 1 : 0, 0, result).sendToTarget();
    }
}
