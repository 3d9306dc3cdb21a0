package unnamed;

import com.symetor.mobile.platform.PlatformController;
import com.edog.ELibrary;

/**
 * Callback that holds the CallbackWithHandler given to its constructor as outer.
 */
class NestedCallback
        implements PlatformController.Callback {

    static {
        ELibrary.getLibrary().i1("MzAxOQ==");
    }

    final CallbackWithHandler outer;

    NestedCallback(CallbackWithHandler pCallbackWithHandler) {
        super();
        outer = pCallbackWithHandler;
    }

    @Override
    public void onFinished(boolean b, Object o) {
    }
}
