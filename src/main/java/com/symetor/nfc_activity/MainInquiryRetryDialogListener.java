/*
 * Retry dialog button handler: it dismisses the dialog and resets the inquiry screen, reaching
 * NFCMainAccountInquiryXiuGai through the owner field of the MainInquiryRetryHandler that created
 * it.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * 检测主介质账户查询重试对话框的结果
 *
 */
class MainInquiryRetryDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final MainInquiryRetryHandler owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgxNA==");
	}
	
	MainInquiryRetryDialogListener(MainInquiryRetryHandler handler) {
		owner = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 重试：回到查询前的状态，等待再次查询
		dialog.dismiss();
		owner.owner.resetView();
	}
}
