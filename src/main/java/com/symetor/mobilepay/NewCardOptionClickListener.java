/*
 * Click handler that opens a confirm dialog through NewCard2.showConfirmDialog, wiring
 * NewCardExitConfirmListener to the 确定 button and NewCardExitCancelListener to 取消, both built
 * around the same owner.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class NewCardOptionClickListener implements android.view.View.OnClickListener
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTUwMQ==");
    }

    NewCardOptionClickListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onClick(android.view.View view)
    {
        // init为1时返回按钮询问是否退出程序
        owner.showConfirmDialog("退出程序", "确定退出该应用吗？", "确定", new NewCardExitConfirmListener(owner), "取消",
                new NewCardExitCancelListener(owner));
    }
}
