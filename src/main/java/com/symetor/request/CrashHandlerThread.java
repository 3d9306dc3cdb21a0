/*
 * Shows, on its own thread, a long toast telling the user that the program failed and will exit,
 * using the crash handler's stored context.
 */
package com.symetor.request;

import android.os.Looper;
import android.widget.Toast;

import com.edog.ELibrary;

class CrashHandlerThread extends Thread {
    final MyCrashHandler crashHandler;

    static {
        ELibrary.getLibrary().i1("MTg2Ng==");
    }

    CrashHandlerThread(MyCrashHandler myCrashHandler) {
        this.crashHandler = myCrashHandler;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread, and loop() then keeps this thread running so
        // the toast can be displayed.
        Looper.prepare();
        Toast.makeText(crashHandler.mContext, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
