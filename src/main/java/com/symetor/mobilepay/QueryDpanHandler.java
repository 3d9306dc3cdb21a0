/*
 * Handler that casts each message's obj to an ArrayList of CardViewEntity and passes it to
 * QueryDpanXiuGai.onDpanList. A non-ArrayList obj throws ClassCastException, while wrong element
 * types surface only when the list is read.
 */
package com.symetor.mobilepay;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

import java.util.ArrayList;

import unnamed.CardViewEntity;

class QueryDpanHandler extends Handler
{
    final QueryDpanXiuGai owner;

    static
    {
        ELibrary.getLibrary().i1("MTU2Nw==");
    }

    QueryDpanHandler(QueryDpanXiuGai gai)
    {
        super();
        owner = gai;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message message)
    {
        owner.onDpanList((ArrayList<CardViewEntity>) message.obj);
    }
}
