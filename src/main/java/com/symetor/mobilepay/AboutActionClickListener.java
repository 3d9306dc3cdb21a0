/*
 * Forwards every click on the view it is attached to, unchanged, to the owning About2 screen's
 * onClick, which decides what happens.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class AboutActionClickListener implements View.OnClickListener
{
    final About2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTU3MQ==");
    }

    AboutActionClickListener(About2 about)
    {
        super();
        owner = about;
    }

    @Override
    public void onClick(View view)
    {
        owner.onClick(view);
    }
}
