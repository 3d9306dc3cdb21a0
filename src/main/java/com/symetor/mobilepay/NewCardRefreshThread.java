package com.symetor.mobilepay;

import com.edog.ELibrary;

/**
 * Thread bound to one new-card screen; start() runs it off the caller's thread.
 */
class NewCardRefreshThread extends Thread
{
    final NewCard2 owner;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTUyNA==");
    }

    NewCardRefreshThread(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void run()
    {
    }
}
