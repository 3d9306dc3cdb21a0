/*
 * Re-evaluates the second panel's submit button whenever its agreement checkbox changes, calling
 * NewCardSmsWatcher.updateSubmit with that panel's agree, SMS-code and submit view ids; the
 * checked flag passed in is not used here.
 */
package com.symetor.mobilepay;

import android.widget.CompoundButton;

import com.edog.ELibrary;

class NewCardCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final NewCard2 owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ5Nw==");
    }

    NewCardCheckedChangeListener(NewCard2 card)
    {
        super();
        owner = card;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        NewCardSmsWatcher.updateSubmit(owner.secondPanel, R.id.new_card_agree, R.id.new_card_sms_code, R.id.new_card_submit);
    }
}
