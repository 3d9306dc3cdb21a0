/*
 * Background thread for OffLineCharge that sends the shared card scripts to the tag and reports to
 * charge.NFChandler.
 */
package com.symetor.mobilepay.hangyechongzhi;

import android.nfc.Tag;

import com.edog.ELibrary;

class OffLineChargeNfcThread extends Thread {

    final OffLineCharge charge;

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
        // With no tag it returns without sending any message, so the handler gets nothing.
        if (tag == null) { // 未贴卡，等待贴卡
            return;
        }
        ReadcardActivity2NfcThread.runScripts(tag, charge.NFChandler);
    }

}
