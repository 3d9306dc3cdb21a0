/*
 * Last-stage progress creep: posts 91 up to 100 to NewCard2's progressHandler, one value per 500
 * ms, so at most ten messages over about five seconds. loadingShown and progressValue are
 * re-checked before each wait.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class NewCardPollThread extends Thread
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTUyMg==");
    }

    NewCardPollThread(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void run()
    {
        // 等待框显示期间把进度从90%慢慢推到100%，下一步开始后停止
        for (int i = 91; i < 101 && owner.loadingShown && owner.progressValue < 100; i++)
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
