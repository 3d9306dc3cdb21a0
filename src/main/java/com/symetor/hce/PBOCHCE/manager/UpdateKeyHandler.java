package com.symetor.hce.PBOCHCE.manager;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * @类描述：UpdateKeyHandler类
 */
class UpdateKeyHandler extends Handler {
    final UpdateKey updateKey;
    /**
     * Holds its owner strongly, so a queued message keeps the UpdateKey reachable.
     */
    UpdateKeyHandler(UpdateKey updateKey) {
        this.updateKey = updateKey;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    static{ELibrary.getLibrary().i1("MTE4NQ==");}
}
