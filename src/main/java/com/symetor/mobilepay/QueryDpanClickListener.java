/*
 * Click handler that delegates each click to QueryDpanXiuGai.showMore; any paging state lives in
 * that screen, not in this listener.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class QueryDpanClickListener implements View.OnClickListener
{
    final QueryDpanXiuGai owner;

    static
    {
        ELibrary.getLibrary().i1("MTU2OA==");
    }

    QueryDpanClickListener(QueryDpanXiuGai gai)
    {
        super();
        owner = gai;
    }

    @Override
    public void onClick(View view)
    {
        // 更多：显示下一页
        owner.showMore();
    }
}
