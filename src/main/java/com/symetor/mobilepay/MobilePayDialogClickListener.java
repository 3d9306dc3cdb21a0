/*
 * Dialog button handler that opens the system wireless settings with plain startActivity; unlike
 * the loading screen's handler it asks for no result, so MobilePay gets no return callback.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.edog.ELibrary;

class MobilePayDialogClickListener implements DialogInterface.OnClickListener
{
    final MobilePay owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ4OA==");
    }

    MobilePayDialogClickListener(MobilePay pay)
    {
        super();
        owner = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 设置网络
        owner.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
