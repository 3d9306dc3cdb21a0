/*
 * Installed by getDebitMainInfo; passes every message on the creating thread's looper to
 * MainAccountQueryImpl.handleReply, which continues the debit-card query chain.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 主借记卡handler
 */
class MainAccountQueryHandler extends Handler {
    final MainAccountQueryImpl mainAccountQueryImpl;

    MainAccountQueryHandler(MainAccountQueryImpl mainAccountQueryImpl) {
        this.mainAccountQueryImpl = mainAccountQueryImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        mainAccountQueryImpl.handleReply(msg);
    }

    static{ELibrary.getLibrary().i1("MTE4Mw==");}
}
