/*
 * Refreshes the owning application's stored network state on every broadcast it receives, then
 * publishes to a global flag whether that state is non-zero.
 */
package com.symetor.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.edog.ELibrary;
import com.symetor.hce.PBOCHCE.util.NetworkState;

import unnamed.GlobalInfo;

class AppReceiver extends BroadcastReceiver {
    final BTCCMWApplication application;

    static {
        ELibrary.getLibrary().i1("MTg2NQ==");
    }

    AppReceiver(BTCCMWApplication application){
        this.application = application;
    }

    @Override
    public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
        application.networkState = NetworkState.getNetworkState(paramAnonymousContext);
        // Any non-zero state counts as available; the intent itself is never read.
        GlobalInfo.networkAvailable = application.networkState != 0;
    }
}
