package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Keeps the activity and handler in final fields, set once in the constructor.
 */
class ActivityHandlerCallback implements PlatformController.Callback {
    static { ELibrary.getLibrary().i1("MzAxMg=="); }
    private final Activity activity;
    private final Handler handler;

    ActivityHandlerCallback(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onFinished(boolean success, Object result) {

    }
}
