/*
 * Runs startup initialisation on whatever thread executes it: user-token setup first, then DN
 * setup, both on one fresh init object.
 */
package com.symetor.request;

import com.edog.ELibrary;

class AppStartupRunnable implements Runnable {
    final BTCCMWApplication application;

    static {
        ELibrary.getLibrary().i1("MTg2NA==");
    }

    AppStartupRunnable(BTCCMWApplication application){
        this.application = application;
    }

    @Override
    public void run() {
        init initializer = new init(application);
        initializer.initUserToken();
        initializer.initDN(application);
    }
}
