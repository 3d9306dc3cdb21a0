package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

import java.util.HashMap;

/**
 * PlatformController callback that keeps the request code, Handler, parameter map and Activity
 * passed in; onFinished has an empty body.
 */
class CallbackWithHandler
        implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MzAxOA==");
    }

    private final int requestCode;
    private final Handler handler;
    private final HashMap params;
    private final Activity activity;

    CallbackWithHandler(int pRequestCode, Handler pHandler, HashMap pParams, Activity pActivity) {
        super();
        requestCode = pRequestCode;
        handler = pHandler;
        params = pParams;
        activity = pActivity;
    }

    @Override
    public void onFinished(boolean pSuccess, Object o) {
    }
}
