/*
 * Tapping the given password field calls NumPasswordActivity.retype only when the field already
 * holds at least one character, so tapping an empty field does nothing.
 */
package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

class NumPasswordFieldClickListener implements View.OnClickListener
{
    final NumPasswordActivity owner;

    private final EditText inputField;

    static
    {
        ELibrary.getLibrary().i1("MTUyOA==");
    }

    NumPasswordFieldClickListener(NumPasswordActivity activity, EditText edittext)
    {
        super();
        owner = activity;
        inputField = edittext;
    }

    @Override
    public void onClick(View view)
    {
        // 点输入框重新输入
        if (inputField.length() > 0)
        {
            owner.retype();
        }
    }
}
