/*
 * Passes every message on the creating thread's looper to CardTradeLogImpl.handleReply, which
 * parses the trade log reply and calls the query callback.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class CardTradeLogHandler extends Handler {
    final CardTradeLogImpl cardTradeLogImpl;
    /**
     * 构造函数
     * @param cardTradeLogImpl
     */
    CardTradeLogHandler(CardTradeLogImpl cardTradeLogImpl) {
        this.cardTradeLogImpl = cardTradeLogImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        cardTradeLogImpl.handleReply(msg);
    }

    static{ELibrary.getLibrary().i1("MTE4MA==");}
}
