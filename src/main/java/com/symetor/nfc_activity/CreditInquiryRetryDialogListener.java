/*
 * Dialog button listener that belongs to a CreditInquiryRetryHandler rather than to an activity;
 * its onClick takes no action on the dialog or the handler.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * 检测贷记卡账户查询重试对话框的结果
 *
 */
class CreditInquiryRetryDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final CreditInquiryRetryHandler owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg0MA==");
	}
	
	CreditInquiryRetryDialogListener(CreditInquiryRetryHandler handler) {
		owner = handler;
	}
	
	@Override
	@SuppressWarnings("unused")
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
