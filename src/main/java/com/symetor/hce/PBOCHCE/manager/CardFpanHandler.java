/*
 * Forwards every message, on the looper of the thread that created it, to the owning
 * CardFpanImpl's handleReply.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 获取dpan，fpan值
 */
class CardFpanHandler extends Handler {
    final CardFpanImpl cardFpanImpl;

    CardFpanHandler(CardFpanImpl cardFpanImpl) {
        this.cardFpanImpl = cardFpanImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        cardFpanImpl.handleReply(msg);
    }

    static{ELibrary.getLibrary().i1("MTE3OQ==");}
}
