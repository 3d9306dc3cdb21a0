/*
 * Dialog button handler that dismisses the dialog and then finishes the owning NFCBaseActivity, so
 * any button on the dialog closes the screen.
 */
package com.symetor.nfc_activity;

import android.content.DialogInterface;

import com.edog.ELibrary;

/**
 * 检测退出对话框的结果
 *
 */
class BaseExitDialogListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	final NFCBaseActivity owner;
	
	// 类加载时调用 ELibrary
	static {
		ELibrary.getLibrary().i1("MTg1MA==");
	}
	
	BaseExitDialogListener(NFCBaseActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 手机不支持NFC：关闭界面
		dialog.dismiss();
		// The dialog is dismissed first so that its window is not left attached to an activity
		// that is finishing.
		owner.finish();
	}
}
