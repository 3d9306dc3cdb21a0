/*
 * Handler that forwards each message's what code, the integer a read thread posts with
 * sendEmptyMessage, to the owner's showReadResult; obj is not read.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;

/**
 * 借记卡账户查询界面的消息处理
 *
 */
class DebitInquiryHandler extends Handler {
	@SuppressWarnings("unused")
	final DebitNFCMainAccountInquiryXiuGai owner;

	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg0Ng==");
	}

	DebitInquiryHandler(DebitNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 读卡线程的结果
		owner.showReadResult(msg.what);
	}
}
