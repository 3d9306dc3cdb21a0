package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * @类描述：VerifyPasswordHandler类
 */
class VerifyPasswordHandler extends Handler {
    final VerifyPassword verifyPassword;
    /**
     * The implicit super() binds to the calling thread's Looper, which must exist.
     */
    VerifyPasswordHandler(VerifyPassword verifyPassword) {
        this.verifyPassword = verifyPassword;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    static{ELibrary.getLibrary().i1("MTE4Ng==");}
}
