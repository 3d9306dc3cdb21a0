package unnamed;

import android.app.Activity;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Holds a final reference to its ParamsHandlerCallbackAlt, which keeps that callback reachable as
 * long as this one is.
 */
class ParamsInnerCallbackAlt implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAwOQ=="); }
    final ParamsHandlerCallbackAlt parentCallback;
    private final Activity activity;

    ParamsInnerCallbackAlt(ParamsHandlerCallbackAlt parent, Activity activity) {
        this.parentCallback = parent;
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean success, Object result) {

    }
}
