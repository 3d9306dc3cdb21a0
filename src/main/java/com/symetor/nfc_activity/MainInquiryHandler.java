/*
 * Handler that forwards each message's what code, the integer a read thread posts with
 * sendEmptyMessage, to NFCMainAccountInquiryXiuGai.showReadResult; obj is not read.
 */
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
	
	MainInquiryHandler(NFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 读卡线程的结果
		owner.showReadResult(msg.what);
	}
}
