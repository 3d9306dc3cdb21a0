/*
 * Input callback for PasswordSetting that copies each plain-text value into newPassword;
 * show-state changes are ignored.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.CardStateListener;

class PasswordSettingInputListener implements CardStateListener
{
    final PasswordSetting owner;

    static
    {
        ELibrary.getLibrary().i1("MTU2NA==");
    }

    PasswordSettingInputListener(PasswordSetting setting)
    {
        super();
        owner = setting;
    }

    @Override
    public void getPlain(String s)
    {
        owner.newPassword = s;
    }

    @Override
    public void getShowState(boolean flag)
    {
    }
}
