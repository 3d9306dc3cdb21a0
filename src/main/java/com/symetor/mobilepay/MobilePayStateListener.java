/*
 * Network state listener that writes each reported availability into the static
 * GlobalInfo.networkAvailable flag; it never touches its MobilePay owner.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import unnamed.GlobalInfo;
import unnamed.NetworkStateListener;

class MobilePayStateListener implements NetworkStateListener
{
    final MobilePay owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ4OQ==");
    }

    MobilePayStateListener(MobilePay pay)
    {
        super();
        owner = pay;
    }

    @Override
    public void onResult(boolean flag)
    {
        GlobalInfo.networkAvailable = flag;
    }
}
