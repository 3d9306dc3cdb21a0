/*
 * Sends every message on the creating thread's looper to GetCardDetailImpl.handleReply, which
 * advances that class's chain of card detail queries.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 获取卡详情handler
 */
class GetCardDetailHandler extends Handler {
    final GetCardDetailImpl getCardDetailImpl;
    /**
     * 构造函数
     * @param getCardDetailImpl
     */
    GetCardDetailHandler(GetCardDetailImpl getCardDetailImpl) {
        this.getCardDetailImpl = getCardDetailImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        getCardDetailImpl.handleReply(msg);
    }

    static{ELibrary.getLibrary().i1("MTE4Mg==");}
}
