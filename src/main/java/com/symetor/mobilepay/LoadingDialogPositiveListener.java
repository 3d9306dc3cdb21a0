/*
 * Positive-button handler that opens the system wireless settings with startActivityForResult and
 * the owner's requestCode, so LoadingActivity's result callback receives that same code when the
 * user comes back.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.edog.ELibrary;

class LoadingDialogPositiveListener implements DialogInterface.OnClickListener
{
    final LoadingActivity owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ3Nw==");
    }

    LoadingDialogPositiveListener(LoadingActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 设置网络，回来后重新检测
        owner.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), owner.requestCode);
    }
}
