/*
 * Dialog button listener tied to a NewCard2 screen; onClick takes no action and never reads the
 * stored owner.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class NewCardDialogClickListener implements DialogInterface.OnClickListener
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTUwMA==");
    }

    NewCardDialogClickListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
