/*
 * Routes card-read result codes for the activity. Success codes move on to the next step, and any
 * other code shows a notice whose button asks for the card again.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.nfc_activity.NFCBaseActivity;

import unnamed.ToastUtil;

class HangYeChongZhiOkOuterHandler extends Handler {

    final HangYeChongZhiOkXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY1Ng==");
    }

    HangYeChongZhiOkOuterHandler(HangYeChongZhiOkXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // READCARDOKHANGYE, AIDOKHANGYE and NOAIDHANGYE all lead to dispatchStep. Any other code,
        // READHANGYEFAIL for example, falls to the default branch.
        switch (message.what) {
        case NFCBaseActivity.READCARDOKHANGYE:
        case NFCBaseActivity.AIDOKHANGYE:
        case NFCBaseActivity.NOAIDHANGYE:
            activity.dispatchStep();
            break;
        default: // 连接失败或读卡中断
            // A new dialog listener is built for each failure so it can reach the activity through
            // this handler.
            ToastUtil.showNotice(activity, "读卡失败，请您重新贴卡", new HangYeChongZhiOkOuterDialogListener(this));
            break;
        }
    }

}
