/*
 * Final progress stage: posts values 89 through 100 to LoadingActivity's progressHandler, one
 * message every 20 ms (12 messages, about 240 ms), each with what 0 and the value in arg1.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class LoadingRetryThread extends Thread
{
    final LoadingActivity owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ4MA==");
    }

    LoadingRetryThread(LoadingActivity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public void run()
    {
        // 进度从88走到100
        for (int i = 89; i <= 100; i++)
        {
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                // An interrupt stops the sweep early and no further progress is sent.
                return;
            }
            owner.progressHandler.obtainMessage(0, i, 0).sendToTarget();
        }
    }
}
