package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

import unnamed.ToastUtil;

/**
 * Click listener bound to one new-card screen.
 */
class NewCardConfirmClickListener implements View.OnClickListener
{
    final NewCard2 owner;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTUxNw==");
    }

    NewCardConfirmClickListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onClick(View view)
    {
        // 按卡号向发卡行取卡片数据并发送验证码，发送按钮开始倒计时
        String pan = owner.panInput1.getText().toString().replace(" ", "");
        if (pan.length() == 0)
        {
            ToastUtil.show(owner, "请输入卡号");
            return;
        }
        owner.cardNo = pan;
        owner.cardType = "1";
        owner.firstCardRequest.cardNo = pan;
        owner.smsCountdown1.start();
        owner.firstCardRequest.requestPan(owner, owner.handler, 10);
    }
}
