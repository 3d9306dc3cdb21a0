/*
 * Handler on the creating thread's looper that passes every incoming what code to
 * NewCard2.updateProgress, ignoring arg1, arg2 and obj.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class NewCardHandler extends Handler
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ5NA==");
    }

    NewCardHandler(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void handleMessage(Message message)
    {
        // what为进度百分比
        owner.updateProgress(message.what);
    }
}
