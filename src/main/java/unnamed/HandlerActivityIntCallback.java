package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Keeps the handler, activity and request code in final fields, so the code is fixed per instance.
 */
class HandlerActivityIntCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAxMw=="); }
    private final Handler handler;
    private final Activity activity;
    private final int requestCode;

    HandlerActivityIntCallback(Handler handler, Activity activity, int requestCode) {
        this.handler = handler;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onFinished(boolean success, Object result) {

    }
}
