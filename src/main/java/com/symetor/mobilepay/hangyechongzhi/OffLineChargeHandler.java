/*
 * Reacts to card-read results for OffLineCharge. READCARDOKHANGYE goes on to processCharge. Any
 * other code calls readCardData and then shows a read-failure notice.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.nfc_activity.NFCBaseActivity;

import unnamed.ToastUtil;

class OffLineChargeHandler extends Handler {

    final OffLineCharge charge;

    static {
        ELibrary.getLibrary().i1("MTY2NA==");
    }

    OffLineChargeHandler(OffLineCharge charge) {
        this.charge = charge;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == NFCBaseActivity.READCARDOKHANGYE) {
            charge.processCharge();
        } else { // 读卡中断
            // readCardData runs before the notice appears. The notice's button only dismisses the
            // dialog.
            charge.readCardData();
            ToastUtil.showNotice(charge, "读卡失败，请您重新贴卡", new OffLineChargeHandlerDialogListener(this));
        }
    }

}
