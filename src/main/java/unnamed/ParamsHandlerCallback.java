package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

import java.util.HashMap;

/**
 * Keeps the params map, activity and handler in final fields, set once in the constructor.
 */
class ParamsHandlerCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAwNg=="); }
    private final Activity activity;
    private final Handler handler;
    private final HashMap params;

    ParamsHandlerCallback(HashMap params, Activity activity, Handler handler) {
        this.params = params;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {

    }
}
