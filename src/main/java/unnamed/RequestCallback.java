package unnamed;

import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Callback given to PlatformController.callInterface by callTsmInterface; keeps that request code
 * and Handler.
 */
class RequestCallback
        implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MzAyMg==");
    }

    private final int requestCode;
    private final Handler handler;

    RequestCallback(int pRequestCode, Handler pHandler) {
        super();
        requestCode = pRequestCode;
        handler = pHandler;
    }

    @Override
    public void onFinished(boolean pSuccess, Object o) {
        // what为请求码，arg1为1表示成功，obj为返回报文或错误信息
        handler.obtainMessage(requestCode, pSuccess ? 1 : 0, 0, o).sendToTarget();
    }
}
