/*
 * Switch callback that stores each new on or off state in PasswordSetting.enabled, which the save
 * handler later reads to set or remove PWD_TYPE.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import com.symetor.mobilepay.ui.common.SwitchStateCallback;

class PasswordSettingStateListener implements SwitchStateCallback
{
    final PasswordSetting owner;

    static
    {
        ELibrary.getLibrary().i1("MTU2Mw==");
    }

    PasswordSettingStateListener(PasswordSetting setting)
    {
        super();
        owner = setting;
    }

    @Override
    public void onStateChanged(boolean flag)
    {
        owner.enabled = flag;
    }
}
