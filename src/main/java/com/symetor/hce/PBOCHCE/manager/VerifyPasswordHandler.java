/*
 * Delivers VerifyPassword's server replies on the main looper, whichever thread built it, and
 * passes each one to handleReply, so the verify callbacks run on the main thread.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.edog.ELibrary;

/**
 * @类描述：VerifyPasswordHandler类
 */
class VerifyPasswordHandler extends Handler {
    final VerifyPassword verifyPassword;
    /**
     * 验密可从工作线程发起，应答在主线程处理
     */
    VerifyPasswordHandler(VerifyPassword verifyPassword) {
        super(Looper.getMainLooper());
        this.verifyPassword = verifyPassword;
    }

    @Override
    public void handleMessage(Message msg) {
        verifyPassword.handleReply(msg);
    }

    static{ELibrary.getLibrary().i1("MTE4Ng==");}
}
