/*
 * Second creep stage: posts 11 through 19 to progressHandler, each after a 500 ms sleep (about 4.5
 * s at most), ending early when loading is hidden or progressValue reaches 20.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

class NewCardUploadThread extends Thread
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTUyNQ==");
    }

    NewCardUploadThread(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void run()
    {
        // 等待框显示期间把进度从10%慢慢推到20%，下一步开始后停止
        for (int i = 11; i < 20 && owner.loadingShown && owner.progressValue < 20; i++)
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
