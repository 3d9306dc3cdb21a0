/*
 * Click handler that calls NewCard2.openAgreement with "2" each time, opening the agreement page
 * for the second card panel.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class NewCardSecondClickListener implements View.OnClickListener
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ5Ng==");
    }

    NewCardSecondClickListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onClick(View view)
    {
        // 协议文字：打开第二步的协议页面
        owner.openAgreement("2");
    }
}
