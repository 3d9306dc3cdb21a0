/*
 * Tab click handler that empties NewCard2's container, adds firstPanel, and highlights firstText
 * while clearing secondText; it mirrors NewCardLabelClickListener, which shows secondPanel
 * instead.
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.TextView;

import com.edog.ELibrary;

class NewCardTextClickListener implements View.OnClickListener
{
    final NewCard2 owner;

    private final TextView firstText;

    private final TextView secondText;

    static
    {
        ELibrary.getLibrary().i1("MTUwMg==");
    }

    NewCardTextClickListener(NewCard2 card, TextView textview, TextView textview1)
    {
        super();
        owner = card;
        firstText = textview;
        secondText = textview1;
    }

    @Override
    public void onClick(View view)
    {
        // 容器中换成对应的界面，选中的标签高亮
        owner.containerLayout.removeAllViews();
        owner.containerLayout.addView(owner.firstPanel);
        firstText.setSelected(true);
        secondText.setSelected(false);
    }
}
