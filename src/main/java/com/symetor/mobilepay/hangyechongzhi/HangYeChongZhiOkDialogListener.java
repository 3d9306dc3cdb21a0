/*
 * Dialog button handler whose action is fixed when it is built. When flag is set it dismisses the
 * dialog and keeps the activity open with a prompt to place the card again. Otherwise it dismisses
 * the dialog and finishes the activity.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.content.DialogInterface;

import com.edog.ELibrary;

class HangYeChongZhiOkDialogListener implements DialogInterface.OnClickListener {

    final HangYeChongZhiOkXiuGai activity;

    private final boolean flag;

    static {
        ELibrary.getLibrary().i1("MTY1Mg==");
    }

    HangYeChongZhiOkDialogListener(HangYeChongZhiOkXiuGai activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (flag) { // 结果未定，请用户重新贴卡确认
            // setdesc gets three fragments, and the middle one is the card's hangyeName from
            // appInfo.
            activity.setdesc("请您重新将", activity.appInfo.hangyeName, "贴在手机背面");
        } else {
            activity.finish();
        }
    }

}
