/*
 * Shows the text in msg.obj as a notice on NFCMainAccountInquiryXiuGai, with a new
 * MainInquiryRetryDialogListener per message; msg.obj must be a String or null, or the cast
 * throws.
 */
package com.symetor.nfc_activity;

import android.os.Handler;
import android.os.Message;

import unnamed.ToastUtil;

import com.edog.ELibrary;

class MainInquiryRetryHandler extends Handler {
	@SuppressWarnings("unused")
	final NFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgxMw==");
	}
	
	MainInquiryRetryHandler(NFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 读卡失败：提示后可重试
		ToastUtil.showNotice(owner, (String) msg.obj, new MainInquiryRetryDialogListener(this));
	}
}
