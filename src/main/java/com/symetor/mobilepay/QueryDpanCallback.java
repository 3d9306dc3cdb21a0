/*
 * Action callback tied to a QueryDpanXiuGai screen; onAction is empty, so triggering it has no
 * effect.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import com.symetor.mobilepay.ui.common.ActionCallback2;

class QueryDpanCallback implements ActionCallback2
{
    final QueryDpanXiuGai owner;

    static
    {
        ELibrary.getLibrary().i1("MTU2OQ==");
    }

    QueryDpanCallback(QueryDpanXiuGai gai)
    {
        super();
        owner = gai;
    }

    @Override
    public void onAction()
    {
    }
}
