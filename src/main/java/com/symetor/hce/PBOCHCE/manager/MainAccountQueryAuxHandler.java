/*
 * Installed by getCrebitMainInfo; passes every message on the creating thread's looper to
 * MainAccountQueryImpl.handleReply, which continues the credit-card query chain.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 拆分handler
 */
class MainAccountQueryAuxHandler extends Handler {
    final MainAccountQueryImpl mainAccountQueryImpl;
    MainAccountQueryAuxHandler(MainAccountQueryImpl mainAccountQueryImpl) {
        this.mainAccountQueryImpl = mainAccountQueryImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        mainAccountQueryImpl.handleReply(msg);
    }

    static{ELibrary.getLibrary().i1("MTE4NA==");}
}
