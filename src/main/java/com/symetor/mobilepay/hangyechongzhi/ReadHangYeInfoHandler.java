/*
 * Reacts to card-read results for the info-result activity. Success shows the info. Any other code
 * reloads it and shows a failure prompt.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.nfc_activity.NFCBaseActivity;

class ReadHangYeInfoHandler extends Handler {

    final ReadHangYeInfoResultXiuGai activity;

    static {
        ELibrary.getLibrary().i1("MTY2OQ==");
    }

    ReadHangYeInfoHandler(ReadHangYeInfoResultXiuGai activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Both READCARDOKHANGYE and NOAIDHANGYE count as success here.
        if (message.what == NFCBaseActivity.READCARDOKHANGYE || message.what == NFCBaseActivity.NOAIDHANGYE) {
            activity.showInfo();
        } else { // 连接失败或读卡中断
            activity.loadInfo();
            // The prompt is set after loadInfo, so the failure text is what stays on screen.
            activity.setdesc("读卡失败，请您重新贴卡");
        }
    }

}
