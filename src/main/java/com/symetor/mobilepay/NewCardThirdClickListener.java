package com.symetor.mobilepay;

import unnamed.ToastUtil;
import android.view.View;

import com.edog.ELibrary;

/**
 * Click listener bound to one new-card screen.
 */
class NewCardThirdClickListener implements View.OnClickListener
{
    final NewCard2 owner;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTQ5OA==");
    }

    NewCardThirdClickListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onClick(View view)
    {
        // 按卡号向发卡行取卡片数据并发送验证码，发送按钮开始倒计时
        String pan = owner.panInput2.getText().toString().replace(" ", "");
        if (pan.length() == 0)
        {
            ToastUtil.show(owner, "请输入卡号");
            return;
        }
        owner.cardNo = pan;
        owner.cardType = "2";
        owner.secondCardRequest.cardNo = pan;
        owner.smsCountdown2.start();
        owner.secondCardRequest.requestPan(owner, owner.handler, 31);
    }
}
