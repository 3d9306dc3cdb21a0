package com.symetor.mobilepay;

import android.view.View;
import android.widget.EditText;

import com.edog.ELibrary;

import unnamed.CardSettingsStore;

/**
 * Save listener holding both input fields and the settings store; all three are fixed at
 * construction, so each instance serves one form.
 */
class PasswordSettingSaveClickListener implements android.view.View.OnClickListener
{
    final PasswordSetting owner;

    private final EditText firstInput;

    private final EditText secondInput;

    private final CardSettingsStore settingsStore;

    /**
     * Runs once, on first use of the class.
     */
    static
    {
        ELibrary.getLibrary().i1("MTU2Ng==");
    }

    PasswordSettingSaveClickListener(PasswordSetting setting, EditText edittext, EditText edittext1, CardSettingsStore store)
    {
        super();
        owner = setting;
        firstInput = edittext;
        secondInput = edittext1;
        settingsStore = store;
    }

    @Override
    public void onClick(android.view.View view)
    {
    }
}
