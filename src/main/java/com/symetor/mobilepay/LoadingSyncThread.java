/*
 * Middle progress stage: posts 23 through 88 in arg1 of what-0 messages to progressHandler every
 * 20 ms (66 messages), then sends message 2 to mainHandler to start the next step.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class LoadingSyncThread extends Thread
{
    final LoadingActivity owner;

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
        // 进度从22走到88
        for (int i = 23; i <= 88; i++)
        {
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                // Returning here also skips message 2, so an interrupt halts the whole chain.
                return;
            }
            owner.progressHandler.obtainMessage(0, i, 0).sendToTarget();
        }
        // 接着走第3步
        owner.mainHandler.sendEmptyMessage(2);
    }
}
