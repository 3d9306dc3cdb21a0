package com.symetor.mobilepay;

import com.edog.ELibrary;

/**
 * Thread bound to one loading activity; start() runs it off the caller's thread.
 */
class LoadingSyncThread extends Thread
{
    final LoadingActivity owner;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTQ4MQ==");
    }

    LoadingSyncThread(LoadingActivity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public void run()
    {
    }
}
