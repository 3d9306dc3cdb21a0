/*
 * Longest creep stage: posts 21 through 89 to progressHandler at 500 ms intervals, 69 steps or
 * about 34.5 seconds, stopping early once loading is hidden or progressValue reaches 90.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class NewCardRefreshThread extends Thread
{
    final NewCard2 owner;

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
        // 等待框显示期间把进度从20%慢慢推到90%，下一步开始后停止
        for (int i = 21; i < 90 && owner.loadingShown && owner.progressValue < 90; i++)
        {
            try
            {
                Thread.sleep(500L);
            }
            catch (InterruptedException e)
            {
                return;
            }
            owner.progressHandler.sendEmptyMessage(i);
        }
    }
}
