/*
 * Handler bound to the creating thread's looper for MyCard; handleMessage ignores every message,
 * so anything posted to it is dropped.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

class MyCardHandler extends Handler
{
    final MyCard owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ5Mg==");
    }

    MyCardHandler(MyCard card)
    {
        super();
        owner = card;
    }

    @Override
    public void handleMessage(Message message)
    {
    }
}
