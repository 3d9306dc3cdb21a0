/*
 * Routes read result codes to NFCReadCardBackgroundResultXiuGai: AIDOKHANGYE and READCARDOKHANGYE
 * show showHangYeResult, READCARDOK shows the bank card, NOAIDHANGYE starts readBankCard, and
 * every other code shows the failure.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 检测读卡操作的结果
 *
 */
class ReadCardHandler extends Handler {
	@SuppressWarnings("unused")
	final NFCReadCardBackgroundResultXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyNQ==");
	}
	
	ReadCardHandler(NFCReadCardBackgroundResultXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case NFCBaseActivity.AIDOKHANGYE:
		case NFCBaseActivity.READCARDOKHANGYE:
			owner.showHangYeResult();
			break;
		case NFCBaseActivity.READCARDOK:
			owner.showBankCardResult();
			break;
		case NFCBaseActivity.NOAIDHANGYE:// 没有行业应用应答：按银行卡读
			owner.readBankCard();
			break;
		default:// READHANGYEFAIL, NOAID, CONNECTFAILED
			// Any code not listed above, including unknown values, ends up here.
			owner.showReadFailed();
		}
	}
}
