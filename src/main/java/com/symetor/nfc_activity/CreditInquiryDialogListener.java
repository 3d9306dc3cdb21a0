/*
 * Dialog button handler for CreditNFCMainAccountInquiryXiuGai that dismisses the dialog and then
 * calls resetView on the owner, whichever button was pressed.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * 检测贷记卡账户查询对话框的结果
 *
 */
class CreditInquiryDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final CreditNFCMainAccountInquiryXiuGai owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTgzMg==");
	}
	
	CreditInquiryDialogListener(CreditNFCMainAccountInquiryXiuGai activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.resetView();
	}
}
