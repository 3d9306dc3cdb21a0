/*
 * Keeps MobilePay's homeService field in step with the bound service: it is set on connect and
 * cleared on disconnect, so callers must null-check it.
 */
package com.symetor.mobilepay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.edog.ELibrary;

class MobilePayServiceConnection implements ServiceConnection
{
    final MobilePay owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ4NQ==");
    }

    MobilePayServiceConnection(MobilePay pay)
    {
        super();
        owner = pay;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
        owner.homeService = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // The cast requires the binder to be a HomeServiceBinder; any other binder throws
        // ClassCastException.
        owner.homeService = ((HomeServiceBinder) ibinder).getService();
    }
}
