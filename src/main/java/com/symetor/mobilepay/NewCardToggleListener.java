/*
 * Re-evaluates the first panel's submit button when its agreement checkbox toggles, calling
 * NewCardSmsWatcher.updateSubmit with the old_card agree, SMS-code and submit ids; the new flag is
 * not used here.
 */
package com.symetor.mobilepay;

import android.widget.CompoundButton;

import com.edog.ELibrary;

class NewCardToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTUxNg==");
    }

    NewCardToggleListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton compoundbutton, boolean flag)
    {
        NewCardSmsWatcher.updateSubmit(owner.firstPanel, R.id.old_card_agree, R.id.old_card_sms_code, R.id.old_card_submit);
    }
}
