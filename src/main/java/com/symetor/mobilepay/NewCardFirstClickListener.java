/*
 * Submit handler for the first card panel. When no CardRequest is busy it locks submitButton1 and
 * smsCodeInput1, sets isFirstStep, shows loading at progress step 1, then sends the trimmed SMS
 * code through firstCardRequest.verifyCode with reply code 12.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

import unnamed.CardRequest;

class NewCardFirstClickListener implements View.OnClickListener
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ5NQ==");
    }

    NewCardFirstClickListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onClick(View view)
    {
        // 校验验证码后开始绑卡发卡，发卡中不可再次提交
        if (CardRequest.isBusy())
        {
            return;
        }
        owner.submitButton1.setEnabled(false);
        owner.smsCodeInput1.setEnabled(false);
        owner.isFirstStep = true;
        owner.showLoading(true);
        owner.startProgressStep(1);
        owner.firstCardRequest.smsCode = owner.smsCodeInput1.getText().toString().trim();
        owner.firstCardRequest.verifyCode(owner, owner.handler, 12);
    }
}
