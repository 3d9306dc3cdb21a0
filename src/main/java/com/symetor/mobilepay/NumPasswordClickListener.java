/*
 * Click handler that delegates every click to NumPasswordActivity.checkPassword; this listener
 * reads no input itself.
 */
package com.symetor.mobilepay;

import android.view.View;

import com.edog.ELibrary;

class NumPasswordClickListener implements View.OnClickListener
{
    final NumPasswordActivity owner;

    static
    {
        ELibrary.getLibrary().i1("MTUyNg==");
    }

    NumPasswordClickListener(NumPasswordActivity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public void onClick(View view)
    {
        owner.checkPassword();
    }
}
