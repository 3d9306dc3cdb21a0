/*
 * Negative-button handler for a LoadingActivity dialog; it hands the activity to
 * BTCCMWApplication.AppExit rather than only dismissing the dialog or finishing this screen.
 */
package com.symetor.mobilepay;

import android.content.DialogInterface;

import com.edog.ELibrary;
import com.symetor.request.BTCCMWApplication;

class LoadingDialogNegativeListener implements DialogInterface.OnClickListener
{
    final LoadingActivity owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ3OA==");
    }

    LoadingDialogNegativeListener(LoadingActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 没有网络也没有NFC，退出
        BTCCMWApplication.AppExit(owner);
    }
}
