package com.symetor.mobilepay;

import com.edog.ELibrary;

/**
 * Worker thread bound to one loading activity; start() runs it off the caller's thread.
 */
class LoadingWorkerThread extends Thread
{
    final LoadingActivity owner;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTQ3OQ==");
    }

    LoadingWorkerThread(LoadingActivity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public void run()
    {
    }
}
