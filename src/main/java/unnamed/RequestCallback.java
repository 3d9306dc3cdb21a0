/*
 * Final stage of sendTsmRequest: when the platform call finishes, it closes the loading dialog and
 * sends the outcome to the stored Handler, with no thread switch of its own.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Callback given to PlatformController.callInterface by callTsmInterface; keeps that request code,
 * Handler and loading dialog.
 */
class RequestCallback
        implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MzAyMg==");
    }

    private final int requestCode;
    private final Handler handler;

    private final Dialog loadingDialog;

    RequestCallback(int pRequestCode, Handler pHandler, Dialog pLoadingDialog) {
        super();
        requestCode = pRequestCode;
        handler = pHandler;
        loadingDialog = pLoadingDialog;
    }

    @Override
    public void onFinished(boolean pSuccess, Object o) {
        // what为请求码，arg1为1表示成功，obj为返回报文或错误信息
        loadingDialog.dismiss();
        // The message is handled on the handler's looper thread, and arg2 is always 0.
        handler.obtainMessage(requestCode, pSuccess ? 1 : 0, 0, o).sendToTarget();
    }
}
