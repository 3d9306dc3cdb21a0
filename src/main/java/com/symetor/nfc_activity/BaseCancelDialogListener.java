/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed, and leaves
 * the owning NFCBaseActivity open.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * 检测取消对话框的结果
 *
 */
class BaseCancelDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final NFCBaseActivity owner;

	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg1Mg==");
	}

	BaseCancelDialogListener(NFCBaseActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 我知道了
		dialog.dismiss();
	}
}
