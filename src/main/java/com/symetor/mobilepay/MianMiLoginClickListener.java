package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

/**
 * Click listener holding both input fields, which are fixed at construction for the listener's
 * lifetime.
 */
class MianMiLoginClickListener implements View.OnClickListener
{
    final MianMi owner;

    private final EditText firstInput;

    private final EditText secondInput;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTQ4NA==");
    }

    MianMiLoginClickListener(MianMi mi, EditText text, EditText text1)
    {
        owner = mi;
        firstInput = text;
        secondInput = text1;
    }

    @Override
    public void onClick(View view)
    {
    }
}
