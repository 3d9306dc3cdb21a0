package unnamed;

import android.app.Activity;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Holds a final reference to its ParamsHandlerCallback, which keeps that callback reachable as
 * long as this one is.
 */
class ParamsInnerCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAwNw=="); }
    final ParamsHandlerCallback parentCallback;
    private final Activity activity;

    ParamsInnerCallback(ParamsHandlerCallback parent, Activity activity) {
        this.parentCallback = parent;
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean success, Object result) {

    }
}
