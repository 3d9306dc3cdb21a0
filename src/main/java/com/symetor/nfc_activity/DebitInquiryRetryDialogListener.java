/*
 * Dialog button listener that belongs to a DebitInquiryRetryHandler rather than to an activity;
 * its onClick takes no action on the dialog or handler.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * 检测借记卡账户查询重试对话框的结果
 *
 */
class DebitInquiryRetryDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final DebitInquiryRetryHandler owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg0OA==");
	}
	
	DebitInquiryRetryDialogListener(DebitInquiryRetryHandler handler) {
		owner = handler;
	}
	
	@Override
	@SuppressWarnings("unused")
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
