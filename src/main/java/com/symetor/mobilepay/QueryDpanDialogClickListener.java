/*
 * Dialog button listener holding a QueryDpanXiuGai owner; onClick ignores both arguments and
 * performs no action.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;

class QueryDpanDialogClickListener implements DialogInterface.OnClickListener
{
    final QueryDpanXiuGai owner;

    static
    {
        ELibrary.getLibrary().i1("MTU3MA==");
    }

    QueryDpanDialogClickListener(QueryDpanXiuGai gai)
    {
        super();
        owner = gai;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
