package com.symetor.mobilepay;

import com.edog.ELibrary;

/**
 * Each instance carries its own step value, fixed when it is created.
 */
class LoadingDelayRunnable implements Runnable
{
    final LoadingActivity owner;

    private int step;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTQ4Mw==");
    }

    public LoadingDelayRunnable(LoadingActivity activity, int step)
    {
        owner = activity;
        this.step = step;
    }

    @Override
    public void run()
    {
    }
}
