/*
 * Requests card details for the first panel by passing panInput1, step "1", firstCardRequest, the
 * first SMS countdown and reply code 10 to NewCard2.requestPan.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class NewCardConfirmClickListener implements View.OnClickListener
{
    final NewCard2 owner;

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
        owner.requestPan(owner.panInput1, "1", owner.firstCardRequest, owner.smsCountdown1, 10);
    }
}
