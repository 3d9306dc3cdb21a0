package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 主介质账户查询结果处理
 *
 */
class MainInquiryHandler extends Handler {
	@SuppressWarnings("unused")
	final NFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgxMg==");
	}
	
	/**
	 * Construct on a thread with a Looper; the implicit Handler() super call throws otherwise.
	 */
	MainInquiryHandler(NFCMainAccountInquiryXiuGai activity) {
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
