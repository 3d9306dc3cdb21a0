/*
 * Dialog button listener whose onClick takes no action and ignores both the dialog and which
 * button was pressed.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener
{
    static
    {
        ELibrary.getLibrary().i1("MTQ4Nw==");
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
