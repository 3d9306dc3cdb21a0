/*
 * Tab click handler that swaps NewCard2's container to show secondPanel and marks secondLabel
 * selected and firstLabel not; NewCardTextClickListener does the reverse for firstPanel.
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.TextView;

import com.edog.ELibrary;

class NewCardLabelClickListener implements View.OnClickListener
{
    final NewCard2 owner;

    private final TextView firstLabel;

    private final TextView secondLabel;

    static
    {
        ELibrary.getLibrary().i1("MTUwNA==");
    }

    NewCardLabelClickListener(NewCard2 card, TextView textview, TextView textview1)
    {
        super();
        owner = card;
        firstLabel = textview;
        secondLabel = textview1;
    }

    @Override
    public void onClick(View view)
    {
        // 容器中换成对应的界面，选中的标签高亮
        owner.containerLayout.removeAllViews();
        // Clearing first leaves exactly one panel in the container and detaches whichever panel
        // was there before.
        owner.containerLayout.addView(owner.secondPanel);
        secondLabel.setSelected(true);
        firstLabel.setSelected(false);
    }
}
