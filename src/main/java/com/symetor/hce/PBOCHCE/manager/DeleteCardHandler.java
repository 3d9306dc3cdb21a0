/*
 * Routes each message received on the creating thread's looper to DeleteCardImpl.handleReply,
 * which finishes the delete once the server has replied.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 删卡处理handler类
 */
class DeleteCardHandler extends Handler {

    final DeleteCardImpl deleteCardImpl;;

    DeleteCardHandler(DeleteCardImpl deleteCardImpl) {
        this.deleteCardImpl = deleteCardImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        deleteCardImpl.handleReply(msg);
    }

    static{ELibrary.getLibrary().i1("MTE4MQ==");}
}
