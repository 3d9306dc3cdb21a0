package com.symetor.mobilepay.hangyechongzhi;

import android.nfc.Tag;

import com.edog.ELibrary;
import com.symetor.nfc.bean.HangYeScript;
import com.symetor.nfc_activity.NFCBaseActivity;
import com.symetor.sdcard.CardConnector;

import java.io.IOException;

import unnamed.BytesConverter;

class OffLineChargeNfcThread extends Thread {

    final OffLineCharge charge;

    /**
     * Kept so run(), which executes on a separate thread after start(), can reach the tag.
     */
    private final Tag tag;

    static {
        ELibrary.getLibrary().i1("MTY2Mw==");
    }

    OffLineChargeNfcThread(OffLineCharge charge, Tag tag) {
        this.charge = charge;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag == null) { // 未贴卡，等待贴卡
            return;
        }
        CardConnector connector = CardConnector.getInstance();
        try {
            connector.connect(tag);
            for (HangYeScript item : NFCBaseActivity.scriptList) { // 逐条执行指令，保存响应
                item.scriptResult = BytesConverter.bytesToHexString(connector.transceive(BytesConverter.hexStringToBytes(item.script))).toUpperCase();
            }
        } catch (IOException e) {
            charge.NFChandler.sendEmptyMessage(NFCBaseActivity.READHANGYEFAIL);
            return;
        }
        charge.NFChandler.sendEmptyMessage(NFCBaseActivity.READCARDOKHANGYE);
    }

}
