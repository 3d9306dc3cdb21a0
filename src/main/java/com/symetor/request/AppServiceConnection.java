/*
 * Keeps the application's time-service field in step with a bound service: it is set on connection
 * when the binder is the expected type, and cleared on disconnection.
 */
package com.symetor.request;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.edog.ELibrary;
import com.symetor.mobilepay.BeiJingTimeBinder;

class AppServiceConnection implements ServiceConnection {
    final BTCCMWApplication application;

    static {
        ELibrary.getLibrary().i1("MTg2Mg==");
    }

    AppServiceConnection(BTCCMWApplication application){
        this.application = application;
    }

    @Override
    public void onServiceDisconnected(ComponentName paramAnonymousComponentName) {
        // Cleared so the field is null while the service is gone; readers must check for null
        // before use.
        application.beiJingTimeService = null;
    }

    @Override
    public void onServiceConnected(ComponentName paramAnonymousComponentName, IBinder paramAnonymousBinder) {
        // A binder of any other type leaves the existing field untouched rather than clearing it.
        if (paramAnonymousBinder instanceof BeiJingTimeBinder) {
            application.beiJingTimeService = ((BeiJingTimeBinder) paramAnonymousBinder).getService();
        }
    }
}
