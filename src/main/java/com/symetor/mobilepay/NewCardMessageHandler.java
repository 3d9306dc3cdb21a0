package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * The no-argument Handler constructor binds to the constructing thread's Looper.
 */
class NewCardMessageHandler extends Handler
{
    final NewCard2 owner;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTUwNQ==");
    }

    NewCardMessageHandler(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void handleMessage(Message message)
    {
    }
}
