/*
 * Runs one step for LoadingActivity, chosen by the step code given at construction: 64 waits five
 * seconds, stops the network task and posts 64 to finishHandler; 100 posts 100 at once; any other
 * code does nothing.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class LoadingDelayRunnable implements Runnable
{
    final LoadingActivity owner;

    private int step;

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
        if (step == 64)
        {
            // 等读卡器或平台应答，超时按无网络处理
            try
            {
                Thread.sleep(5000);
            }
            catch (InterruptedException e)
            {
                // An interrupt cancels the timeout path, so neither quit nor message 64 happens.
                return;
            }
            ((LoadingInitTask) owner.networkTask).quit();
            owner.finishHandler.sendEmptyMessage(64);
        }
        else if (step == 100)
        {
            // 初始化完成，进入下一个界面
            owner.finishHandler.sendEmptyMessage(100);
        }
    }
}
