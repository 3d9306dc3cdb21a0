/*
 * First progress stage: posts values 1 through 22 in arg1 of what-0 messages to progressHandler,
 * 20 ms apart; unlike the 23–88 stage it triggers no follow-up step.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class LoadingWorkerThread extends Thread
{
    final LoadingActivity owner;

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
        // 进度从0走到22
        for (int i = 1; i <= 22; i++)
        {
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                // An interrupt ends the loop quietly, leaving progress wherever it was.
                return;
            }
            owner.progressHandler.obtainMessage(0, i, 0).sendToTarget();
        }
    }
}
