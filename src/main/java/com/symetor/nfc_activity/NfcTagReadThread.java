/*
 * Runs the shared script list against a tapped card on a background thread and sends one result
 * code to the activity's NFChandler. Each response is stored upper-cased on its item, so later
 * checks for 9000 do not depend on the hex case. A null tag ends the thread without a message. A
 * connect failure sends CONNECTFAILED, and an I/O error during the run sends READHANGYEFAIL,
 * leaving the later items with their earlier results. Otherwise the code tells whether at least
 * one response ended in 9000.
 */
package com.symetor.nfc_activity;

import android.nfc.Tag;

import com.symetor.nfc.bean.HangYeScript;
import com.symetor.sdcard.CardConnector;

import com.edog.ELibrary;

import java.io.IOException;

import unnamed.BytesConverter;

class NfcTagReadThread extends Thread {
	final NFCBaseActivity activity;

	private Tag tag;// 当前的tags

	static {
        ELibrary.getLibrary().i1("MTc5Mw==");
	}

	public NfcTagReadThread(NFCBaseActivity act, Tag _tag) {
        activity = act;
        this.tag = _tag;
	}

	@Override
	public void run() {
		if (tag == null) {// 未贴卡，等待贴卡
			return;
		}
		CardConnector connector = CardConnector.getInstance();
		try {
			connector.connect(tag);
		} catch (IOException e) {
			activity.NFChandler.sendEmptyMessage(NFCBaseActivity.CONNECTFAILED);
			return;
		}
		boolean anyOk = false;
		try {
			for (HangYeScript item : NFCBaseActivity.scriptList) {// 逐条执行指令，保存响应
				byte[] resp = connector.transceive(BytesConverter.hexStringToBytes(item.script));
				item.scriptResult = BytesConverter.bytesToHexString(resp).toUpperCase();
				if (item.scriptResult.endsWith("9000")) {
					anyOk = true;
				}
			}
		} catch (IOException e) {
			activity.NFChandler.sendEmptyMessage(NFCBaseActivity.READHANGYEFAIL);
			return;
		}
		activity.NFChandler.sendEmptyMessage(anyOk ? NFCBaseActivity.READCARDOKHANGYE : NFCBaseActivity.NOAIDHANGYE);
	}
}
