/*
 * Handles read results for SelectCardActivityXiuGai on the handler's thread. READCARDOK makes the
 * activity refresh its card. Any other message code shows a read-failure notice, and that notice's
 * button only dismisses the dialog.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.nfc_activity.NFCBaseActivity;

import unnamed.ToastUtil;

class SelectCardHandler extends Handler {

    static {
        ELibrary.getLibrary().i1("MTYyMA==");
    }

    SelectCardHandler(SelectCardActivityXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == NFCBaseActivity.READCARDOK) {
            activity.refreshCards();
        } else { // 读卡失败
            ToastUtil.showNotice(activity, "读卡失败，请您重新贴卡", new SelectCardHandlerDialogListener(this));
        }
    }

    final SelectCardActivityXiuGai activity;
}
