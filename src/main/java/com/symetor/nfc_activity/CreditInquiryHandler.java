/*
 * Handler that forwards each message's what code, the integer a read thread posts with
 * sendEmptyMessage, to the owner's showReadResult; obj is not read.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 贷记卡账户查询界面的消息处理
 *
 */
class CreditInquiryHandler extends Handler {
	@SuppressWarnings("unused")
	final CreditNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzOA==");
	}
	
	CreditInquiryHandler(CreditNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 读卡线程的结果
		owner.showReadResult(msg.what);
	}
}
