/*
 * Resend countdown for the first panel's sendCodeButton1: each tick disables the button and shows
 * whole seconds left, for example 4,200 ms as 4, and on finish the label resets and the button is
 * enabled.
 */
package com.symetor.mobilepay;

import android.os.CountDownTimer;

import com.edog.ELibrary;

class NewCardResendTimer extends CountDownTimer
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTUyMQ==");
    }

    public NewCardResendTimer(NewCard2 card, long l, long l1)
    {
        super(l, l1);
        owner = card;
    }

    @Override
    public void onFinish()
    {
        owner.sendCodeButton1.setText("发送验证码");
        owner.sendCodeButton1.setEnabled(true);
    }

    @Override
    public void onTick(long l)
    {
        owner.sendCodeButton1.setEnabled(false);
        owner.sendCodeButton1.setText(l / 1000L + "秒后重发");
    }
}
