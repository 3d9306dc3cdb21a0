/*
 * Dialog button listener holding a NewCard2 owner; onClick ignores the dialog and the button and
 * does nothing.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

class NewCardDismissListener implements DialogInterface.OnClickListener
{
    final NewCard2 owner;

    NewCardDismissListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
