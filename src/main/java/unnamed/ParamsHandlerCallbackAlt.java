package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

import java.util.HashMap;

/**
 * Same fields as ParamsHandlerCallback, kept in final fields set once in the constructor.
 */
class ParamsHandlerCallbackAlt implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAwOA=="); }
    private final Activity activity;
    private final Handler handler;
    private final HashMap params;

    ParamsHandlerCallbackAlt(HashMap params, Activity activity, Handler handler) {
        this.params = params;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {

    }
}
