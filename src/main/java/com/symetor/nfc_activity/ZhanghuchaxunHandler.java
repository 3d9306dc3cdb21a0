package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 账户查询界面的消息处理
 *
 */
class ZhanghuchaxunHandler extends Handler {
	@SuppressWarnings("unused")
	final NfcZhanghuchaxun owner;

	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgyOQ==");
	}

	/**
	 * Call on a Looper thread; the implicit Handler() super constructor throws otherwise.
	 */
	ZhanghuchaxunHandler(NfcZhanghuchaxun activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 读卡线程的结果
		switch (msg.what) {
		case NFCBaseActivity.READCARDOK:
			owner.showCardResult(NFCBaseActivity.info);
			break;
		case NFCBaseActivity.NOAID:
			owner.showError("未找到银行卡应用，请换卡重试");
			break;
		case NFCBaseActivity.CONNECTFAILED:
			owner.showError("读卡失败，请重新贴卡");
			break;
		}
	}
}
